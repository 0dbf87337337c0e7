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
import okhttp3.y;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.d_2;

/**
 * Interface containing server requstes for retrofit
 */
public interface APIInterface {

    //user session - POST
    @POST
    d_2<SessionInfo> signFB(@Url String url, @Body y body);

    //user session - DELETE
    @DELETE
    d_2<Void> logout(@Url String url);

    //Active check - GET
    @GET
    d_2<Void> activeCheck(@Url String url);


    //User infomation - GET
    @GET
    d_2<ResponseUser> getUser(@Url String url);

    //Update profile - POST
    @POST
    d_2<ResponseUser> updateProfile(@Url String url, @Body y body);

    //Update user - PUT
    @PUT
    d_2<ResponseUser> putUser(@Url String url, @Body y body);


    //Add profile image - POST
    @Multipart
    @POST
    d_2<ResponseUser> addUserImage(@Url String url, @Part MultipartBody.Part file);

    //Change profile image - PUT
    @Multipart
    @PUT
    d_2<ResponseUser> changeUserImage(@Url String url, @Part MultipartBody.Part file);

    //Remove profile image - DELETE
    @DELETE
    d_2<ResponseUser> removeUserImage(@Url String url);

    //Switch profile image - PUT
    @PUT
    d_2<ResponseUser> switchUserImage(@Url String url, @Body y body);

    //Upgrade Membership - POST
    @POST
    d_2<ResponseUser> toMembership(@Url String url);

    //Check validation - POST
    @POST
    d_2<Void> checkValidation(@Url String url, @Body y body);

    //Check validation - GET
    @GET
    d_2<Void> checkValidation(@Url String url);

    //Update status - PUT
    @PUT
    d_2<ResponseUser> updateStatus(@Url String url);

    //Get user list - GET
    @GET
    d_2<ResponseUser> getUserList(@Url String url, @QueryMap Map<String, String> options);

    //Rate user - POST
    @POST
    d_2<ResponseUser> postRate(@Url String url, @Body y body);


    //Matches - GET
    @GET
    d_2<ResponseMatch> getMatchList(@Url String url, @QueryMap Map<String, String> options);



    //Chatroom - GET
    @GET
    d_2<ResponseChatroom> getChatroomList(@Url String url, @QueryMap Map<String, String> options);

    //Chatroom - POST
    @POST
    d_2<ResponseChatroom> createChatroom(@Url String url, @Body y body);

    //Chatroom - DELETE
    @DELETE
    d_2<Void> deleteChatroom(@Url String url);

    //unlcok match - PUT
    @PUT
    d_2<ResponseChatroom> unlockMatch(@Url String url);

    //refund chatroom - PUT
    @PUT
    d_2<ResponseChatroom> refundChatroom(@Url String url, @Body y body);



    //Message
    //Get Message list - GET
    @GET
    d_2<ResponseMessage> getMessageList(@Url String url, @QueryMap Map<String, String> options);

    //Send messages - POST
    @POST
    d_2<ResponseMessage> createMessage(@Url String url, @Body y body);


    //Screen
    //Get Screen infomation - GET
    @GET
    d_2<ResponseScreen> getScreenInfo(@Url String url);

    //Getting location - POST
    @POST
    d_2<Profile> getLocation(@Url String url, @Body y body);

    //Report user - POST
    @POST
    d_2<ResponseReport> report(@Url String url, @Body y body);

    //voice
    //create voice - POST
    @Multipart
    @POST
    d_2<ResponseVoice> createVoice(@Url String url, @Part MultipartBody.Part file);

    //get voice list - GET
    @GET
    d_2<ResponseVoiceSample> getVoiceSamples(@Url String url);

    //skip voice - PUT
    @PUT
    d_2<ResponseVoice> skipVoice(@Url String url);

    //impressions
    //Evaluate evaluation - POST
    @POST
    d_2<Impression> evaluate(@Url String url, @Body y body);



    //TODAY
    //Get TodayCard info - GET
    @GET
    d_2<ResponseTodaySet> getTodaySetList(@Url String url, @QueryMap Map<String, String> options);

    //Create TodayCard - POST
    @POST
    d_2<ResponseTodaySet> createTodaySet(@Url String url, @Body y body);

    //Open Today - PUT
    @PUT
    d_2<ResponseTodaySet> openTodayCard(@Url String url, @Body y body);



    //RETRIEVE Cards - GET
    @GET
    d_2<ResponseCardList> getCardList(@Url String url);

    //Get user detail - GET
    @GET
    d_2<ResponseCard> getUserDetail(@Url String url);

    //Delete Card - DELETE
    @DELETE
    d_2<Void> deleteCard(@Url String url);



    //ARCHIVE Cards - GET
    @GET
    d_2<ResponseArchive> getArchiveList(@Url String url, @QueryMap Map<String, String> options);

    //open Archived Card - PUT
    @PUT
    d_2<ResponseArchiveCard> openArchive(@Url String url, @Body y body);

    //Delete Archived Card - DELETE
    @DELETE
    d_2<ResponseArchive> deleteArchive(@Url String url, @QueryMap Map<String, String> options);



    //ACTIVATE CODE - PUT
    @PUT
    d_2<ResponseCode> activateCode(@Url String url);


    // Like card - POST
    @POST
    d_2<ResponseCard> postLike(@Url String url, @Body y body);


    //Actions - GET
    @GET
    d_2<ResponseAction> getActions(@Url String url, @QueryMap Map<String, String> options);

    //Deactivate Account - PUT
    @PUT
    d_2<Void> deactivate(@Url String url, @Body y body);
}
