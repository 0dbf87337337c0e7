/*
 * Reads a JSON array of integers into a RealmList of RealmInt; write produces no output. A JSON
 * null yields a null list. Otherwise each element goes through nextInt, so [3, 7] gives the
 * RealmInts 3 and 7, while a fraction such as 1.5 throws NumberFormatException.
 */
package com.obbetra.melo.networks.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.obbetra.melo.models.realm.RealmInt;

import io.realm.RealmList;

import java.io.IOException;

public class RealmIntListAdapter extends TypeAdapter<RealmList<RealmInt>> {

  // Writes nothing.
  @Override
  public void write(JsonWriter out, RealmList<RealmInt> value) throws IOException {

  }

  @Override
  public RealmList<RealmInt> read(JsonReader in) throws IOException {
    RealmList<RealmInt> realmStrings;
    if (in.peek() == JsonToken.NULL) {
      // The null token has to be consumed so that the reader moves on to the next value.
      in.nextNull();
      realmStrings = null;
    } else {
      realmStrings = new RealmList<>();
      in.beginArray();
      while (in.hasNext()) {
        RealmInt realmInt = new RealmInt(in.nextInt());
        realmStrings.add(realmInt);
      }
      in.endArray();
    }
    return realmStrings;
  }
}
