package sdk.common.core.net.config;

/**
 * The application's name for {@link app.sdk.library.core.context.AppContext}.
 */
public class AppContext extends app.sdk.library.core.context.AppContext {
}
