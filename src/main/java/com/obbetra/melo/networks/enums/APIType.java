/*
 * Maps each server endpoint to a path template and to the APIInterface method that sends it,
 * turning a string body into a JSON RequestBody or the first file of a list into a multipart part.
 * A caller picks a constant, fills any "%s" slots through setApi, then invokes call. Each call
 * builds the final path through getPath, which adds the version prefix to every path except
 * SIGN_FB's. The filled path lives in a ThreadLocal on each constant, so setApi and call must run
 * on the same thread, and the path stays set for later calls on that thread.
 */
package com.obbetra.melo.networks.enums;

import com.obbetra.melo.models.Impression;
import com.obbetra.melo.models.Profile;
import com.obbetra.melo.models.SessionInfo;
import com.obbetra.melo.networks.interfaces.APIInterface;
import com.obbetra.melo.networks.interfaces.ApiCall;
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

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * Each constant pairs a path template with the APIInterface method that sends it. Constants are
 * singletons, so the path filled in by setApi is kept per thread for each constant.
 */
public enum APIType implements ApiCall {

    // 앱 최초 실행 정보
    START_UP("startup/") {
        // Every call receives the same four arguments, but each constant uses only the ones its
        // endpoint needs; here only the query map is used, and it is passed on as given, even if
        // null.
        @Override
        public Observable<ResponseAction> call(APIInterface ai, Map params, String body, List fileList) {
            return ai.getActions(getPath(), params);
        }
    },
    // 페이스북 로그인
    SIGN_FB("auth/convert-token/") {
        @Override
        public Observable<SessionInfo> call(APIInterface ai, Map params, String body, List fileList) {
            // getPath skips the version prefix for SIGN_FB only, so this request goes to
            // "auth/convert-token/" rather than "v1.6/auth/convert-token/".
            return ai.signFB(getPath(), RequestBody.create(JSON, body));
        }
    },
    // 유저 본인 정보 요청
    USER("users/") {
        @Override
        public Observable<ResponseUser> call(APIInterface ai, Map params, String body, List fileList) {
            // The template has no "%s", so no setApi call is needed: the ThreadLocal starts at the
            // template and getPath returns "v1.6/users/".
            return ai.getUser(getPath());
        }
    },
    // 유저 사진 추가
    ADD_USER_IMAGE("users/%s/photos/") {
        @Override
        public Observable<ResponseUser> call(APIInterface ai, Map params, String body, List fileList) {
            // Only the first element of fileList is used and any others are ignored; a first
            // element that is not a File throws ClassCastException here.
            File image = (fileList != null && !fileList.isEmpty()) ? (File) fileList.get(0) : null;
            // A null or empty list, or a null first element, throws at once inside call, before
            // any Observable exists, so the error reaches the caller directly and not a
            // subscriber's error handler.
            if (image == null) { throw new NullPointerException("Image file is null");}

            RequestBody imageBody = RequestBody.create(IMAGE, image);
            // The part goes in form field "photo", with image.getPath() as its filename, which is
            // the path as the File holds it and not only the last name segment.
            MultipartBody.Part imagePart = MultipartBody.Part.createFormData("photo", image.getPath(), imageBody);
            return ai.addUserImage(getPath(), imagePart);
        }
    },
    // 유저 사진 변경
    CHANGE_USER_IMAGE("users/%s/photos/%s/") {
        @Override
        public Observable<ResponseUser> call(APIInterface ai, Map params, String body, List fileList) {
            // Two ids fill this template in order, e.g. setApi(7, 3) gives
            // "v1.6/users/7/photos/3/".
            File image = (fileList != null && !fileList.isEmpty()) ? (File) fileList.get(0) : null;
            if (image == null) { throw new NullPointerException("Image file is null");}

            RequestBody imageBody = RequestBody.create(IMAGE, image);
            MultipartBody.Part imagePart = MultipartBody.Part.createFormData("photo", image.getPath(), imageBody);
            return ai.changeUserImage(getPath(), imagePart);
        }
    },
    // 유저 사진 순서 변경
    SWITCH_USER_IMAGE("users/%s/photos/") {
        @Override
        public Observable<ResponseUser> call(APIInterface ai, Map params, String body, List fileList) {
            // Same template as ADD_USER_IMAGE, but the new order goes as a JSON body rather than a
            // file, through a different interface method.
            return ai.switchUserImage(getPath(), RequestBody.create(JSON, body));
        }
    },
    // 유저 사진 삭제
    REMOVE_USER_IMAGE("users/%s/photos/%s/") {
        @Override
        public Observable<ResponseUser> call(APIInterface ai, Map params, String body, List fileList) {
            // No body is sent; the photo to remove is chosen only by the two ids in the path.
            return ai.removeUserImage(getPath());
        }
    },
    // 접속 상태 업데이트
    UPDATE_STATUS("users/%s/status/") {
        @Override
        public Observable<ResponseUser> call(APIInterface ai, Map params, String body, List fileList) {
            return ai.updateStatus(getPath());
        }
    },
    // 보이스 등록 건너뜀
    SKIP_VOICE("voices/skip/") {
        @Override
        public Observable<ResponseVoice> call(APIInterface ai, Map params, String body, List fileList) {
            // SKIP_VOICE and CANCEL_VOICE both go through skipVoice and differ only in their
            // paths.
            return ai.skipVoice(getPath());
        }
    },
    // 보이스 등록 요청 취소
    CANCEL_VOICE("voices/cancel/") {
        @Override
        public Observable<ResponseVoice> call(APIInterface ai, Map params, String body, List fileList) {
            return ai.skipVoice(getPath());
        }
    },
    // 닉네임 유효성 검사
    CHECK_NAME_VALIDATION("users/validations/nickname/%s/") {
        @Override
        public Observable<Void> call(APIInterface ai, Map params, String body, List fileList) {
            // The nickname is put into the path by String.format as given, e.g. setApi("kim")
            // gives "v1.6/users/validations/nickname/kim/".
            return ai.checkValidation(getPath());
        }
    },
    // 프로필 유효성 검사
    CHECK_VALIDATION("users/validations/profile/") {
        @Override
        public Observable<Void> call(APIInterface ai, Map params, String body, List fileList) {
            // The other checkValidation overload, which also takes a JSON body; the profile to
            // check travels in the body, not the path.
            return ai.checkValidation(getPath(), RequestBody.create(JSON, body));
        }
    },
    // 추천인 코드 등록
    ACTIVATE_CODE("reference_codes/%s/activate/") {
        @Override
        public Observable<ResponseCode> call(APIInterface ai, Map params, String body, List fileList) {
            return ai.activateCode(getPath());
        }
    },
    // 프로필 업데이트
    UPDATE_PROFILE("users/") {
        @Override
        public Observable<ResponseUser> call(APIInterface ai, Map params, String body, List fileList) {
            return ai.updateProfile(getPath(), RequestBody.create(JSON, body));
        }
    },
    // 보이스 샘플 요청
    GET_VOICE_SAMPLES("voice_features/") {
        @Override
        public Observable<ResponseVoiceSample> call(APIInterface ai, Map params, String body, List fileList) {
            return ai.getVoiceSamples(getPath());
        }
    },
    // 등록 요청 음성 파일 추가
    CREATE_VOICE("voices/") {
        @Override
        public Observable<ResponseVoice> call(APIInterface ai, Map params, String body, List fileList) {
            File voice = (fileList != null && !fileList.isEmpty()) ? (File) fileList.get(0) : null;
            if (voice == null) { throw new NullPointerException("Audio file is null");}

            RequestBody imageBody = RequestBody.create(AUDIO, voice);
            MultipartBody.Part imagePart = MultipartBody.Part.createFormData("file", voice.getPath(), imageBody);
            return ai.createVoice(getPath(), imagePart);
        }
    },
    // 화면 셋팅 정보
    GET_SCREEN_INFO("users/%s/screens/") {
        @Override
        public Observable<ResponseScreen> call(APIInterface ai, Map params, String body, List fileList) {
            return ai.getScreenInfo(getPath());
        }
    },
    // 추천 회원 정보 확인
    GET_SUGGESTED_USERS("users/%s/cards/suggested_for_you/") {
        @Override
        public Observable<ResponseCardList> call(APIInterface ai, Map params, String body, List fileList) {
            // The suggested list uses the general getCardList method; only the path picks which
            // cards come back.
            return ai.getCardList(getPath());
        }
    },
    // 멤버십 선택
    SET_MEMBERSHIP("users/%s/memberships/") {
        @Override
        public Observable<ResponseUser> call(APIInterface ai, Map params, String body, List fileList) {
            return ai.toMembership(getPath());
        }
    },
    // 위치 정보 업데이트
    POST_LOCATION("users/%s/locations/") {
        @Override
        public Observable<Profile> call(APIInterface ai, Map params, String body, List fileList) {
            // The location goes as a JSON body and the response is read as a Profile.
            return ai.getLocation(getPath(), RequestBody.create(JSON, body));
        }
    },
    // ACTIVE HEART BEAT
    ACTIVE_CHECK("active_check/") {
        @Override
        public Observable<Void> call(APIInterface ai, Map params, String body, List fileList) {
            return ai.activeCheck(getPath());
        }
    },
    // 다른 유저 카드 상세 정보 확인
    GET_USER_DETAIL("users/%s/") {
        @Override
        public Observable<ResponseCard> call(APIInterface ai, Map params, String body, List fileList) {
            return ai.getUserDetail(getPath());
        }
    },
    // 오늘 카드 리스트 확인
    GET_TODAY_LIST("users/%s/cards/today_cards/") {
        @Override
        public Observable<ResponseTodaySet> call(APIInterface ai, Map params, String body, List fileList) {
            // params goes on as given, with no null replacement, unlike GET_RATING_LIST.
            return ai.getTodaySetList(getPath(), params);
        }
    },
    // 오늘 카드 생성
    CREATE_TODAY("users/%s/cards/today_cards/") {
        @Override
        public Observable<ResponseTodaySet> call(APIInterface ai, Map params, String body, List fileList) {
            return ai.createTodaySet(getPath(), RequestBody.create(JSON, body));
        }
    },
    // 오늘 카드 열기
    OPEN_TODAY("users/%s/cards/today_cards/%s/") {
        @Override
        public Observable<ResponseTodaySet> call(APIInterface ai, Map params, String body, List fileList) {
            return ai.openTodayCard(getPath(), RequestBody.create(JSON, body));
        }
    },
    // 보관한 카드 리스트
    GET_ARCHIVE_LIST("users/%s/cards/") {
        @Override
        public Observable<ResponseArchive> call(APIInterface ai, Map params, String body, List fileList) {
            return ai.getArchiveList(getPath(), params);
        }
    },
    // 보관한 카드 삭제
    DELETE_ARCHIVE("users/%s/cards/") {
        @Override
        public Observable<ResponseArchive> call(APIInterface ai, Map params, String body, List fileList) {
            // DELETE_ARCHIVE shares its template with GET_ARCHIVE_LIST; which cards are removed is
            // set by the params map, not the path.
            return ai.deleteArchive(getPath(), params);
        }
    },
    // 보관한 카드 열기
    OPEN_ARCHIVE("users/%s/cards/%s/") {
        @Override
        public Observable<ResponseArchiveCard> call(APIInterface ai, Map params, String body, List fileList) {
            return ai.openArchive(getPath(), RequestBody.create(JSON, body));
        }
    },
    // 카드 삭제
    DELETE_CARD("users/%s/cards/%s/") {
        @Override
        public Observable<Void> call(APIInterface ai, Map params, String body, List fileList) {
            return ai.deleteCard(getPath());
        }
    },
    // 평가한 유저 리스트 확인
    GET_RATING_LIST("rates/") {
        @Override
        public Observable<ResponseUser> call(APIInterface ai, Map params, String body, List fileList) {
            // The null check only reassigns the local parameter, so getUserList always gets a map,
            // empty if none was given; the caller's own variable is left as it was.
            if (params == null) { params = new HashMap<>(); }
            return ai.getUserList(getPath(), params);
        }
    },
    // 채팅방 리스트
    GET_CHATROOM_LIST("users/%s/chatrooms/") {
        @Override
        public Observable<ResponseChatroom> call(APIInterface ai, Map params, String body, List fileList) {
            return ai.getChatroomList(getPath(), params);
        }
    },
    // 다른 유저에게 라이크 보내는
    LIKE("users/%s/likes/") {
        @Override
        public Observable<ResponseCard> call(APIInterface ai, Map params, String body, List fileList) {
            return ai.postLike(getPath(), RequestBody.create(JSON, body));
        }
    },
    // 다른 유저 평가(패스/라이크)
    POST_RATE("rates/") {
        @Override
        public Observable<ResponseUser> call(APIInterface ai, Map params, String body, List fileList) {
            return ai.postRate(getPath(), RequestBody.create(JSON, body));
        }
    },
    // 매치된 유저 리스트
    GET_MATCH_UESRS("users/%s/matches/") {
        @Override
        public Observable<ResponseMatch> call(APIInterface ai, Map params, String body, List fileList) {
            return ai.getMatchList(getPath(), params);
        }
    },
    // 매치 상세 잠금 해제
    UNLOCK_MATCH("users/%s/matches_detail/%s/") {
        @Override
        public Observable<ResponseChatroom> call(APIInterface ai, Map params, String body, List fileList) {
            // Unlocking sends no body; the match is named only by the second path id.
            return ai.unlockMatch(getPath());
        }
    },
    // 채팅방 만들기
    CREATE_CHATROOM("users/%s/chatrooms/") {
        @Override
        public Observable<ResponseChatroom> call(APIInterface ai, Map params, String body, List fileList) {
            return ai.createChatroom(getPath(), RequestBody.create(JSON, body));
        }
    },
    // 채팅방 삭제
    DELETE_CHATROOM("users/%s/chatrooms/%s/") {
        @Override
        public Observable<Void> call(APIInterface ai, Map params, String body, List fileList) {
            return ai.deleteChatroom(getPath());
        }
    },
    // 채팅방 환불 요청
    REFUND_CHATROOM("users/%s/chatrooms/%s/") {
        @Override
        public Observable<ResponseChatroom> call(APIInterface ai, Map params, String body, List fileList) {
            // REFUND_CHATROOM shares its template with DELETE_CHATROOM but sends a JSON body and
            // expects a ResponseChatroom back.
            return ai.refundChatroom(getPath(), RequestBody.create(JSON, body));
        }
    },
    // 채팅방 메시지 리스트 확인
    GET_MESSAGE_LIST("users/%s/chatrooms/%s/messages/") {
        @Override
        public Observable<ResponseMessage> call(APIInterface ai, Map params, String body, List fileList) {
            // Paging or filter values for the message list ride in params as query values.
            return ai.getMessageList(getPath(), params);
        }
    },
    // 채팅방 메시지 전송
    CREATE_MESSAGE("users/%s/chatrooms/%s/messages/") {
        @Override
        public Observable<ResponseMessage> call(APIInterface ai, Map params, String body, List fileList) {
            return ai.createMessage(getPath(), RequestBody.create(JSON, body));
        }
    },
    // 평가 전송
    IMPRESSION("impressions/") {
        @Override
        public Observable<Impression> call(APIInterface ai, Map params, String body, List fileList) {
            return ai.evaluate(getPath(), RequestBody.create(JSON, body));
        }
    },
    // 신고
    REPORT("reports/") {
        @Override
        public Observable<ResponseReport> call(APIInterface ai, Map params, String body, List fileList) {
            return ai.report(getPath(), RequestBody.create(JSON, body));
        }
    },
    // 프로필 수정
    CHANGE_PROFILE("users/") {
        @Override
        public Observable<ResponseUser> call(APIInterface ai, Map params, String body, List fileList) {
            return ai.putUser(getPath(), RequestBody.create(JSON, body));
        }
    },
    // 로그아웃
    LOGOUT("tokens/%s/") {
        @Override
        public Observable<Void> call(APIInterface ai, Map params, String body, List fileList) {
            return ai.logout(getPath());
        }
    },
    // 액션 가져오기
    ACTIONS("actions/") {
        @Override
        public Observable<ResponseAction> call(APIInterface ai, Map params, String body, List fileList) {
            // Same interface method as START_UP; only the path differs.
            return ai.getActions(getPath(), params);
        }
    },
    // Receipts
    RECEIPTS("receipts/") {
        @Override
        public Observable<ResponseUser> call(APIInterface ai, Map params, String body, List fileList) {
            // Receipts go through updateProfile, so the response is read as a ResponseUser even
            // though the path is "receipts/".
            return ai.updateProfile(getPath(), RequestBody.create(JSON, body));
        }
    },
    // 계정 사용 중단
    DEACTIVATE("users/%s/") {
        @Override
        public Observable<Void> call(APIInterface ai, Map params, String body, List fileList) {
            // Same template as GET_USER_DETAIL; the two differ by interface method and by
            // DEACTIVATE's JSON body.
            return ai.deactivate(getPath(), RequestBody.create(JSON, body));
        }
    };

    /**
     * Prefixed by getPath onto every path except SIGN_FB's, joined with a "/".
     */
    private static final String VERSION    = "v1.6";

    /**
     * Every string body in this enum is sent with this type, so RequestBody.create encodes it as
     * UTF-8.
     */
    private static final MediaType JSON          = MediaType.parse("application/json; charset=utf-8");
    /**
     * Wildcard types are sent as the part's content type as they stand; the file's real format is
     * not detected.
     */
    private static final MediaType IMAGE         = MediaType.parse("image/*");
    private static final MediaType AUDIO         = MediaType.parse("audio/*");

    /**
     * Set once by the constructor and not changed after; it is both the ThreadLocal's starting
     * value and the format pattern for setApi.
     */
    private String mApiPath;
    /**
     * Enum constants are shared by all threads, so a plain field would let one thread's ids
     * overwrite another's; here each thread sees its own filled path. A thread that never called
     * setApi gets the raw template, so "users/%s/" would be sent with a literal "%s".
     */
    private final ThreadLocal<String> mCompletePath = new ThreadLocal<String>() {
        @Override
        protected String initialValue() {
            // initialValue runs lazily on a thread's first get, after the constructor has stored
            // mApiPath, so it sees the template even though this field is set up before the
            // constructor body runs.
            return mApiPath;
        }
    };

    APIType(String api) {
        this.mApiPath       = api;
    }

    /**
     * Package-private, so only the constant bodies and other code in this package use it, e.g.
     * after GET_SCREEN_INFO.setApi(12) it returns "v1.6/users/12/screens/".
     */
    String getPath() {
        // Enum equals is identity, so this compares against the SIGN_FB constant itself.
        return equals(SIGN_FB) ? mCompletePath.get() : VERSION + "/" + mCompletePath.get();
    }

    public APIType setApi(Object... api) {
        // With null or no arguments, the last formatted path stays in place rather than resetting
        // to the template. A template containing "%s" then keeps whatever ids the previous caller
        // on this thread gave.
        if (api != null && api.length != 0) {
            // String.format throws MissingFormatArgumentException when there are fewer arguments
            // than "%s" slots, e.g. OPEN_TODAY.setApi(5), and ignores extra ones, so a template
            // with no "%s" stays unchanged.
            mCompletePath.set(String.format(mApiPath, api));
        }
        // Returning the constant allows chaining, e.g. LOGOUT.setApi(token).call(ai, null, null,
        // null), which keeps both steps on one thread.
        return this;
    }
}
