/*
 * Maps the server's user JSON to a User and back. serialize sends only the uid and a profile
 * object that holds the fields which are set. deserialize fills a new User one key at a time,
 * passing the profile to UserProfileMapper and the photos and screen to the application's Gson. It
 * also writes the screen to the default Realm and mirrors the subscribed flag into AppPreferences
 * for the user whose id AppPreferences holds.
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
import com.google.gson.reflect.TypeToken;
import com.obbetra.melo.application.LLabApp;
import com.obbetra.melo.enums.ClientStatus;
import com.obbetra.melo.models.Profile;
import com.obbetra.melo.models.Screen;
import com.obbetra.melo.models.realm.Photo;
import com.obbetra.melo.models.realm.User;
import com.obbetra.melo.utils.AppPreferences;
import com.obbetra.melo.utils.TextInputFilters;

import io.realm.Realm;
import io.realm.RealmList;

import java.lang.reflect.Type;

public class UserConverter implements JsonDeserializer<User>, JsonSerializer<User> {


  @Override
  public JsonElement serialize(User src, Type typeOfSrc, JsonSerializationContext context) {

    Gson gson = LLabApp.getInstance().getAppComponent().getGson();
    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("uid", src.getId());


    JsonObject jsonProfile = new JsonObject();
    // Profile keys are added only when set, so unset values are left out rather than sent as null;
    // height counts as set only above 0.
    if (src.getNickname() != null) jsonProfile.addProperty("nickname", src.getNickname());

    String gender = null;
    // MALE maps to "M" and FEMALE to "F"; any other value leaves gender null, so that key is
    // omitted.
    switch (src.getGender()) {
      case MALE:
        gender = "M";
        break;
      case FEMALE:
        gender = "F";
        break;
    }
    if (gender != null) jsonProfile.addProperty("gender", gender);
    if (src.getBirthday() != null) jsonProfile.addProperty("birthday", gson.toJson(src.getBirthday()));
    if (src.getHeight() > 0) jsonProfile.addProperty("height", src.getHeight());
    if (src.getReligion() != null) jsonProfile.addProperty("religion", src.getReligion());
    if (src.getEducation() != null) jsonProfile.addProperty("education", src.getEducation());
    if (src.getOccupation() != null) jsonProfile.addProperty("occupaction", src.getOccupation());
    if (src.getEmployer() != null) jsonProfile.addProperty("employer", src.getEmployer());
    if (src.getCity() != null) jsonProfile.addProperty("city", src.getCity());

    jsonObject.add("profile", jsonProfile);

    return jsonObject;
  }


  @Override
  public User deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

    // Nested profile, photos and screen objects are parsed with the application Gson, not with the
    // context.
    Gson gson = LLabApp.getInstance().getAppComponent().getGson();

    JsonObject jsonObject = json.getAsJsonObject();

    User user = new User();

    // Kept outside the user so the screen and subscription steps below can use it; it stays null
    // when uid is absent.
    String id = null;

    if (jsonObject.has("uid")) {
      user.setId(jsonObject.get("uid").getAsString());
      id = user.getId();
    }
    if (jsonObject.has("email")) user.setEmail(jsonObject.get("email").getAsString());
    // A missing client_status falls back to PHOTO_NOT_COMPLETED, so setClientStatus is called in
    // every case.
    if (jsonObject.has("client_status"))
      user.setClientStatus(ClientStatus.getType(jsonObject.get("client_status").getAsString()));
    else user.setClientStatus(ClientStatus.PHOTO_NOT_COMPLETED);
    if (jsonObject.has("coins")) user.setCoins(jsonObject.get("coins").getAsInt());
    if (jsonObject.has("profile"))
      UserProfileMapper.copyProfileToUser(user, gson.fromJson(jsonObject.getAsJsonObject("profile"), Profile.class));

    // Without a photos key the user still gets an empty list.
    if (jsonObject.has("photos")) {
      RealmList<Photo> photosAdapter = gson.fromJson(jsonObject.getAsJsonArray("photos"), new TypeToken<RealmList<Photo>>() {
      }.getType());
      user.setPhotos(photosAdapter);
    } else {
      user.setPhotos(new RealmList<>());
    }

    if (jsonObject.has("screen")) {
      Screen screen = gson.fromJson(jsonObject.getAsJsonObject("screen"), Screen.class);

      // The screen and its score ratio take the user's id, which is the value the lookup below
      // matches against uid.
      screen.setId(id);

      if (screen.getScoreRatio() != null) {
        screen.getScoreRatio().setId(id);
      }

      // Update the stored screen if it is loaded, otherwise store the parsed one.
      Realm realm = Realm.getDefaultInstance();
      Screen existingScreen = realm.where(Screen.class).equalTo("uid", id).findFirst();

      // The merge copies only the average score and trial onto the managed screen and runs inside
      // executeTransaction, because Realm allows changes to managed objects only in a write
      // transaction. Example: a stored screen with trial 2 and a parsed one with trial 3 ends with
      // trial 3.
      if (existingScreen != null && existingScreen.isLoaded()) {
        realm.executeTransaction(ScreenMergeTransaction.createTransaction(existingScreen, screen));
      } else {
        realm.executeTransaction(ScreenArchiveTransaction.createTransaction(screen));
      }
      realm.close();

    }

    if (jsonObject.has("subscribed")) {
      user.setSubscribed(jsonObject.get("subscribed").getAsBoolean());
      // Only the record whose id matches AppPreferences.getUserId changes the stored flag; the
      // empty check means id.equals never runs on null.
      if (!TextInputFilters.isNullOrEmpty(id) && id.equals(AppPreferences.getUserId())) {
        AppPreferences.setSubscribed(user.isSubscribed());
      }
    }

    // Each optional key has its own try, so a JSON null or a wrong type makes the getAs call throw
    // and skips only that field, not the whole parse.
    try {
     if( jsonObject.has("reference_code")) user.setReferenceCode(jsonObject.get("reference_code").getAsString());
    }catch (Exception e){

    }


    try {
      if(jsonObject.has("activated_reference_code"))user.setActivatedReferenceCode(jsonObject.get("activated_reference_code").getAsString());
    }catch (Exception e){

    }

    try {
      if(jsonObject.has("has_voice")) user.setHasVoice(jsonObject.get("has_voice").getAsBoolean());
    }catch (Exception e){

    }

    try {
     if(jsonObject.has("voice_file")) user.setVoiceUrl(jsonObject.get("voice_file").getAsString());
    }catch (Exception e){

    }

    try {
    if( jsonObject.has("voice_duration"))  user.setVoiceDuration(jsonObject.get("voice_duration").getAsLong());
    }catch (Exception e){

    }



    // Channel names come from a nested object; either key may be missing and is then left unset.
    if (jsonObject.has("pubnub_channels")) {
      JsonObject pubnubChannelObject = jsonObject.getAsJsonObject("pubnub_channels");

      if (pubnubChannelObject.has("private"))
        user.setChannelPrivate(pubnubChannelObject.get("private").getAsString());
      if (pubnubChannelObject.has("new_ratee_update"))
        user.setChannelNewRatee(pubnubChannelObject.get("new_ratee_update").getAsString());
    }


    if (jsonObject.has("summary")) {
      JsonObject summaryObject = jsonObject.getAsJsonObject("summary");


      // Summary counters are read as long, and each one is set only when its key is present.
      if (summaryObject.has("is_bu")) user.setIsBu(summaryObject.get("is_bu").getAsBoolean());
      if (summaryObject.has("number_of_likes_performed"))
        user.setPerformedLike(summaryObject.get("number_of_likes_performed").getAsLong());
      if (summaryObject.has("number_of_likes_received"))
        user.setReceivedLike(summaryObject.get("number_of_likes_received").getAsLong());
      if (summaryObject.has("number_of_open_chatroom_performed"))
        user.setPerformedOpenChat(summaryObject.get("number_of_open_chatroom_performed").getAsLong());
      if (summaryObject.has("number_of_opened_chatrooms"))
        user.setOpenedChat(summaryObject.get("number_of_opened_chatrooms").getAsLong());
    }

    try {
      // An explicit JSON null is a JsonNull element, not Java null, so it passes both checks;
      // getAsString then throws and the catch leaves the screen date unset.
      if (jsonObject.has("screen_started_at") && jsonObject.get("screen_started_at") != null)
        user.setScreenDate(jsonObject.get("screen_started_at").getAsString());
    }catch (Exception e){

    }

    return user;
  }
}
