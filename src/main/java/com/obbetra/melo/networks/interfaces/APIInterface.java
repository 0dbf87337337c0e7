package com.obbetra.melo.networks.interfaces;

import com.obbetra.melo.models.Impression;
import com.obbetra.melo.models.Profile;
import com.obbetra.melo.models.SessionInfo;
import com.obbetra.melo.networks.trash.ResponseAction;
import com.obbetra.melo.networks.trash.ResponseArchive;
import com.obbetra.melo.networks.trash.ResponseArchiveCard;
import com.obbetra.melo.networks.trash.ResponseCard;
import com.obbetra.melo.networks.trash.ResponseCardList;
import com.obbetra.melo.networks.trash.ResponseChatroom;
import com.obbetra.melo.networks.trash.ResponseCode;
import com.obbetra.melo.networks.trash.ResponseMatch;
import com.obbetra.melo.networks.trash.ResponseMessage;
import com.obbetra.melo.networks.trash.ResponseReport;
import com.obbetra.melo.networks.trash.ResponseScreen;
import com.obbetra.melo.networks.trash.ResponseTodaySet;
import com.obbetra.melo.networks.trash.ResponseUser;
import com.obbetra.melo.networks.trash.ResponseVoice;
import com.obbetra.melo.networks.trash.ResponseVoiceSample;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Interface containing server requstes for retrofit
 */
public interface APIInterface {

    //user session - POST
    @POST
    Observable<SessionInfo> signFB(@Url String url, @Body RequestBody body);

    //user session - DELETE
    @DELETE
    Observable<Void> logout(@Url String url);

    //Active check - GET
    @GET
    Observable<Void> activeCheck(@Url String url);


    //User infomation - GET
    @GET
    Observable<ResponseUser> getUser(@Url String url);

    //Update profile - POST
    @POST
    Observable<ResponseUser> updateProfile(@Url String url, @Body RequestBody body);

    //Update user - PUT
    @PUT
    Observable<ResponseUser> putUser(@Url String url, @Body RequestBody body);


    //Add profile image - POST
    @Multipart
    @POST
    Observable<ResponseUser> addUserImage(@Url String url, @Part MultipartBody.Part file);

    //Change profile image - PUT
    @Multipart
    @PUT
    Observable<ResponseUser> changeUserImage(@Url String url, @Part MultipartBody.Part file);

    //Remove profile image - DELETE
    @DELETE
    Observable<ResponseUser> removeUserImage(@Url String url);

    //Switch profile image - PUT
    @PUT
    Observable<ResponseUser> switchUserImage(@Url String url, @Body RequestBody body);

    //Upgrade Membership - POST
    @POST
    Observable<ResponseUser> toMembership(@Url String url);

    //Check validation - POST
    @POST
    Observable<Void> checkValidation(@Url String url, @Body RequestBody body);

    //Check validation - GET
    @GET
    Observable<Void> checkValidation(@Url String url);

    //Update status - PUT
    @PUT
    Observable<ResponseUser> updateStatus(@Url String url);

    //Get user list - GET
    @GET
    Observable<ResponseUser> getUserList(@Url String url, @QueryMap Map<String, String> options);

    //Rate user - POST
    @POST
    Observable<ResponseUser> postRate(@Url String url, @Body RequestBody body);


    //Matches - GET
    @GET
    Observable<ResponseMatch> getMatchList(@Url String url, @QueryMap Map<String, String> options);



    //Chatroom - GET
    @GET
    Observable<ResponseChatroom> getChatroomList(@Url String url, @QueryMap Map<String, String> options);

    //Chatroom - POST
    @POST
    Observable<ResponseChatroom> createChatroom(@Url String url, @Body RequestBody body);

    //Chatroom - DELETE
    @DELETE
    Observable<Void> deleteChatroom(@Url String url);

    //unlcok match - PUT
    @PUT
    Observable<ResponseChatroom> unlockMatch(@Url String url);

    //refund chatroom - PUT
    @PUT
    Observable<ResponseChatroom> refundChatroom(@Url String url, @Body RequestBody body);



    //Message
    //Get Message list - GET
    @GET
    Observable<ResponseMessage> getMessageList(@Url String url, @QueryMap Map<String, String> options);

    //Send messages - POST
    @POST
    Observable<ResponseMessage> createMessage(@Url String url, @Body RequestBody body);


    //Screen
    //Get Screen infomation - GET
    @GET
    Observable<ResponseScreen> getScreenInfo(@Url String url);

    //Getting location - POST
    @POST
    Observable<Profile> getLocation(@Url String url, @Body RequestBody body);

    //Report user - POST
    @POST
    Observable<ResponseReport> report(@Url String url, @Body RequestBody body);

    //voice
    //create voice - POST
    @Multipart
    @POST
    Observable<ResponseVoice> createVoice(@Url String url, @Part MultipartBody.Part file);

    //get voice list - GET
    @GET
    Observable<ResponseVoiceSample> getVoiceSamples(@Url String url);

    //skip voice - PUT
    @PUT
    Observable<ResponseVoice> skipVoice(@Url String url);

    //impressions
    //Evaluate evaluation - POST
    @POST
    Observable<Impression> evaluate(@Url String url, @Body RequestBody body);



    //TODAY
    //Get TodayCard info - GET
    @GET
    Observable<ResponseTodaySet> getTodaySetList(@Url String url, @QueryMap Map<String, String> options);

    //Create TodayCard - POST
    @POST
    Observable<ResponseTodaySet> createTodaySet(@Url String url, @Body RequestBody body);

    //Open Today - PUT
    @PUT
    Observable<ResponseTodaySet> openTodayCard(@Url String url, @Body RequestBody body);



    //RETRIEVE Cards - GET
    @GET
    Observable<ResponseCardList> getCardList(@Url String url);

    //Get user detail - GET
    @GET
    Observable<ResponseCard> getUserDetail(@Url String url);

    //Delete Card - DELETE
    @DELETE
    Observable<Void> deleteCard(@Url String url);



    //ARCHIVE Cards - GET
    @GET
    Observable<ResponseArchive> getArchiveList(@Url String url, @QueryMap Map<String, String> options);

    //open Archived Card - PUT
    @PUT
    Observable<ResponseArchiveCard> openArchive(@Url String url, @Body RequestBody body);

    //Delete Archived Card - DELETE
    @DELETE
    Observable<ResponseArchive> deleteArchive(@Url String url, @QueryMap Map<String, String> options);



    //ACTIVATE CODE - PUT
    @PUT
    Observable<ResponseCode> activateCode(@Url String url);


    // Like card - POST
    @POST
    Observable<ResponseCard> postLike(@Url String url, @Body RequestBody body);


    //Actions - GET
    @GET
    Observable<ResponseAction> getActions(@Url String url, @QueryMap Map<String, String> options);

    //Deactivate Account - PUT
    @PUT
    Observable<Void> deactivate(@Url String url, @Body RequestBody body);
}
