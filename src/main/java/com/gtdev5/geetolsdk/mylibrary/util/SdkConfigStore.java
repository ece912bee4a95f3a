package com.gtdev5.geetolsdk.mylibrary.util;

/**
 * A name the tree uses for {@link AppDataStore}.
 */
public class SdkConfigStore extends AppDataStore {
}
