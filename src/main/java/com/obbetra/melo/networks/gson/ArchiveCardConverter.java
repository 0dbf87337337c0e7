/*
 * Deserializes a card JSON object into an ArchiveCard and writes the card to Realm along the way.
 * deserialize parses the same JSON as a plain Card with the application's Gson and stores it
 * through ArchiveCardTransaction on the default Realm instance. It then wraps the card and sets
 * the screen flag from is_screen_in_progress, which defaults to false when the key is absent.
 */
package com.obbetra.melo.networks.gson;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.obbetra.melo.application.LLabApp;
import com.obbetra.melo.models.ArchiveCard;
import com.obbetra.melo.models.Card;

import io.realm.Realm;

import java.lang.reflect.Type;

public class ArchiveCardConverter implements JsonDeserializer<ArchiveCard>, JsonSerializer<ArchiveCard> {


    @Override
    public JsonElement serialize(ArchiveCard src, Type typeOfSrc, JsonSerializationContext context) {
        return null;
    }

    @Override
    public ArchiveCard deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        Gson gson = LLabApp.getInstance().getAppComponent().getGson();

        JsonObject jsonObject = json.getAsJsonObject();


        Card card = gson.fromJson(json, Card.class);

        // Store the parsed card in Realm before wrapping it.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(ArchiveCardTransaction.createTransaction(card));
        // The instance is closed straight after the write; the Card that gets wrapped is still the
        // unmanaged object Gson produced, not the managed copy in Realm.
        realm.close();


        ArchiveCard archiveCard = new ArchiveCard(card);

        boolean isScreen = jsonObject.has("is_screen_in_progress") ? jsonObject.get("is_screen_in_progress").getAsBoolean() : false;

        archiveCard.setIsScreen(isScreen);

        return archiveCard;
    }
}
