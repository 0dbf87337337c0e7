/*
 * Deserializes a card JSON object into a TodayCard and stores the card in Realm along the way. The
 * same JSON is parsed as a plain Card with the application's Gson and written through
 * TodayCardTransaction on the default Realm instance, which is closed straight afterwards. The
 * card is then wrapped, and is_activated and is_picked, each false when absent, are passed to
 * setPickStatus in that order.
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
import com.obbetra.melo.models.Card;
import com.obbetra.melo.models.TodayCard;

import io.realm.Realm;

import java.lang.reflect.Type;

public class TodayCardConverter implements JsonDeserializer<TodayCard>, JsonSerializer<TodayCard> {


    @Override
    public JsonElement serialize(TodayCard src, Type typeOfSrc, JsonSerializationContext context) {
        return null;
    }

    @Override
    public TodayCard deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        Gson gson = LLabApp.getInstance().getAppComponent().getGson();

        JsonObject jsonObject = json.getAsJsonObject();


        Card card = gson.fromJson(json, Card.class);

        // Store the parsed card in Realm before wrapping it.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(TodayCardTransaction.createTransaction(card));
        realm.close();


        TodayCard todayCard = new TodayCard(card);

        // Example: JSON holding only "is_picked": true leads to setPickStatus(false, true).
        boolean isActivated = jsonObject.has("is_activated") ? jsonObject.get("is_activated").getAsBoolean() : false;
        boolean isPicked = jsonObject.has("is_picked") ? jsonObject.get("is_picked").getAsBoolean() : false;

        todayCard.setPickStatus(isActivated,isPicked);

        return todayCard;


    }
}
