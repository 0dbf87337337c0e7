/*
 * Dagger module that builds a new Cloudinary client from a map holding the cloud name, API key and
 * secret, logging each time one is made.
 */
package com.obbetra.melo.di.services;

import com.cloudinary.Cloudinary;
import com.obbetra.melo.utils.Logger;

import dagger.Provides;

import java.util.HashMap;
import java.util.Map;

public class CloudinaryModule {

  @Provides
  Cloudinary provideCloudinary() {
    Logger.logError("new Cloudinary");
    Map config = new HashMap();
    config.put("cloud_name", "YOUR_CLOUD_NAME");
    config.put("api_key", "YOUR_API_KEY");
    config.put("api_secret", "YOUR_API_SECRET");
    return new Cloudinary(config);
  }
}
