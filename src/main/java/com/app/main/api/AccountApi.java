package com.app.main.api;

/**
 * A name the tree uses for {@link app.api.ApiClient}.
 */
public class AccountApi extends app.api.ApiClient {
}
