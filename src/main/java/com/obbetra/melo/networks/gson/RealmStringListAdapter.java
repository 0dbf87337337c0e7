/*
 * Reads a JSON array of strings into a RealmList of RealmString; write produces no output. A JSON
 * null yields a null list. nextString also accepts numbers in their text form, so ["a", 5] gives
 * "a" and "5", while a nested array or object throws IllegalStateException.
 */
package com.obbetra.melo.networks.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.obbetra.melo.models.realm.RealmString;

import io.realm.RealmList;

import java.io.IOException;

public class RealmStringListAdapter extends TypeAdapter<RealmList<RealmString>> {
  // Writes nothing.
  @Override
  public void write(JsonWriter out, RealmList<RealmString> value) throws IOException {

  }

  @Override
  public RealmList<RealmString> read(JsonReader in) throws IOException {
    RealmList<RealmString> realmStrings;
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      realmStrings = null;
    } else {
      realmStrings = new RealmList<>();
      in.beginArray();
      while (in.hasNext()) {
        RealmString realmString = new RealmString(in.nextString());
        realmStrings.add(realmString);
      }
      in.endArray();
    }
    return realmStrings;
  }
}
