package com.appsdk.library.service;

/**
 * A name the tree uses for {@link app.api.ApiClient}.
 */
public class AccountApi extends app.api.ApiClient {
}
