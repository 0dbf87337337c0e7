/*
 * Builds a VoiceSample from a user-shaped JSON object, keeping only the uid, the profile nickname,
 * the first photo's public id, the voice file and the sample flag. The profile and photos are
 * parsed with the application's Gson, and the rest is read straight from the JSON. Any missing key
 * leaves its field unset.
 */
package com.obbetra.melo.networks.gson;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.obbetra.melo.application.LLabApp;
import com.obbetra.melo.models.Profile;
import com.obbetra.melo.models.VoiceSample;
import com.obbetra.melo.models.realm.Photo;

import io.realm.RealmList;

import java.lang.reflect.Type;

public class VoiceSampleConverter implements JsonDeserializer<VoiceSample> {


  @Override
  public VoiceSample deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

    Gson gson = LLabApp.getInstance().getAppComponent().getGson();

    JsonObject jsonObject = json.getAsJsonObject();


    VoiceSample sample = new VoiceSample();
    if (jsonObject.has("uid")) sample.setId(jsonObject.get("uid").getAsString());
    if (jsonObject.has("profile"))
      sample.setNickname(gson.fromJson(jsonObject.getAsJsonObject("profile"), Profile.class).getNickname());


    // Only the first photo is used.
    if (jsonObject.has("photos")) {

      JsonArray photoJson = jsonObject.getAsJsonArray("photos");

      // The size check keeps photos.get(0) from running on an empty list; the whole array is still
      // parsed, however many photos it holds.
      if (photoJson.size() > 0) {
        RealmList<Photo> photos = gson.fromJson(photoJson, new TypeToken<RealmList<Photo>>() {
        }.getType());
        Photo photo = photos.get(0);
        sample.setPhotoId(photo.getPublicId());
      }
    }


    // A JSON null or a non-string value makes getAsString throw; the catch then leaves the voice
    // file unset and the sample is still returned.
    try {
      if (jsonObject.has("voice_file")) sample.setVoiceFile(jsonObject.get("voice_file").getAsString());
    } catch (Exception e) {

    }


    try {
      if (jsonObject.has("is_sample_voice_feature"))
        sample.setIsSample(jsonObject.get("is_sample_voice_feature").getAsBoolean());
    } catch (Exception e) {

    }

    return sample;
  }
}
