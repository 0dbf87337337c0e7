/*
 * Converts between a JSON array and an unmanaged RealmList of Photo, handing each element to the
 * Gson context in both directions. Serializing writes the photos in list order. Deserializing
 * expects an array, so any other JSON element makes getAsJsonArray throw, and an empty array
 * yields an empty list.
 */
package com.obbetra.melo.networks.gson;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.obbetra.melo.models.realm.Photo;

import io.realm.RealmList;

import java.lang.reflect.Type;

public class PhotoRealmListConverter implements JsonDeserializer<RealmList<Photo>>, JsonSerializer<RealmList<Photo>> {


  @Override
  public JsonElement serialize(RealmList<Photo> src, Type typeOfSrc, JsonSerializationContext context) {
    JsonArray jsonArray = new JsonArray();
    for (Photo photo : src) {
      jsonArray.add(context.serialize(photo));
    }
    return jsonArray;
  }

  @Override
  public RealmList<Photo> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
    RealmList<Photo> photos = new RealmList<>();
    for (JsonElement photoElement : json.getAsJsonArray()) photos.add(context.deserialize(photoElement, Photo.class));
    return photos;
  }
}
