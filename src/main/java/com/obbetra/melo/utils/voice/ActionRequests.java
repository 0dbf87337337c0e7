/*
 * Builds server requests for actions and today or archive cards and returns them as Single or
 * Observable. Each method names its endpoint through APIType, often filled with the current user
 * id from AppPreferences. It then attaches a JSON body or parameters and runs the call through
 * ApiExecutor. The map step reduces each response to the part callers need. For today sets and
 * archive cards, that step also stores the result in the default Realm before emitting it.
 * toSingle fails the Single if the request emits no value or more than one.
 */
package com.obbetra.melo.utils.voice;

import android.content.Context;

import com.obbetra.melo.enums.ActionType;
import com.obbetra.melo.models.Action;
import com.obbetra.melo.models.ArchiveCard;
import com.obbetra.melo.models.Report;
import com.obbetra.melo.models.TodaySet;
import com.obbetra.melo.networks.APIElement;
import com.obbetra.melo.networks.ApiExecutor;
import com.obbetra.melo.networks.enums.APIType;
import com.obbetra.melo.networks.trash.ResponseArchive;
import com.obbetra.melo.networks.trash.ResponseArchiveCard;
import com.obbetra.melo.networks.trash.ResponseCard;
import com.obbetra.melo.networks.trash.ResponseReport;
import com.obbetra.melo.networks.trash.ResponseTodaySet;
import com.obbetra.melo.utils.AppPreferences;
import com.obbetra.melo.utils.JsonArrayBuilder;
import com.obbetra.melo.utils.JsonObjectBuilder;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

import rx.Observable;
import rx.Single;

public class ActionRequests {

    public static Single<Action> fetchAction(Context context, Realm realm, ActionType type, String targetUid) {
        // Nothing is checked or shown until subscription; see ActionDialogOnSubscribe for when the
        // dialog appears.
        return Single.create(ActionDialogOnSubscribe.create(type, realm, context, targetUid));
    }

    public static Single<String> sendLike(ApiExecutor executor, String uid) {
        final APIElement element = new APIElement<ResponseCard>(APIType.LIKE.setApi(AppPreferences.getUserId()));
        final JsonObjectBuilder builder = new JsonObjectBuilder();
        builder.put("user_uid", uid);
        // The JSON object's text, here {"user_uid": uid}, is what gets passed to setPath.
        element.setPath(builder.toString());
        // The response is reduced to its message string by CardMessageFunc.
        return executor.execute(element).map(CardMessageFunc.get()).toSingle();
    }

    public static Single<Report> sendReport(ApiExecutor executor, String uid, String place) {
        final APIElement element = new APIElement<ResponseReport>(APIType.REPORT);
        final JsonObjectBuilder builder = new JsonObjectBuilder();
        builder.put("reportee_uid", uid)
                .put("place", place);
        element.setPath(builder.toString());
        // Only the Report from the response is emitted; the rest of the ResponseReport is dropped.
        return executor.execute(element).map(ReportFunc.get()).toSingle();
    }

    public static Single<TodaySet> fetchMoreTodayCards(ApiExecutor executor) {
        final APIElement element = new APIElement<ResponseTodaySet>(APIType.CREATE_TODAY.setApi(AppPreferences.getUserId()));
        final JsonObjectBuilder builder = new JsonObjectBuilder();
        builder.put("action_name", "GET_MORE_TODAY_CARDS");
        element.setPath(builder.toString());
        // TodaySetFunc stores a non-null today set through TodaySetTransaction before emitting it,
        // and emits null unchanged.
        return executor.execute(element).map(TodaySetFunc.get()).toSingle();
    }

    /**
     * Stores the today set of the response, replacing the stored set with the same id. Runs inside
     * the caller's transaction (TodaySetTransaction).
     */
    static void saveTodaySet(ResponseTodaySet response, Realm realm) {
        realm.copyToRealmOrUpdate(response.getTodaySet());
    }

    public static Single<TodaySet> openTodaySet(ApiExecutor executor, String uid, String action) {
        final APIElement element = new APIElement<ResponseTodaySet>(APIType.OPEN_TODAY.setApi(AppPreferences.getUserId(), uid));
        final JsonObjectBuilder builder = new JsonObjectBuilder();
        builder.put("action_name", action);
        element.setPath(builder.toString());
        // Uses TodaySetCacheFunc, which stores through TodaySetSaveTransaction rather than the
        // TodaySetTransaction used by fetchMoreTodayCards.
        return executor.execute(element).map(TodaySetCacheFunc.get()).toSingle();
    }

    public static Single<ArchiveCard> openArchiveCard(ApiExecutor executor, String uid, String action) {
        final APIElement element = new APIElement<ResponseArchiveCard>(APIType.OPEN_ARCHIVE.setApi(AppPreferences.getUserId(), uid));
        final JsonObjectBuilder builder = new JsonObjectBuilder();
        builder.put("action_name", action);
        element.setPath(builder.toString());
        return executor.execute(element).map(ArchiveCardFunc.get()).toSingle();
    }

    public static Observable<Void> deleteCard(ApiExecutor executor, String cardUid) {
        final APIElement element = new APIElement<>(APIType.DELETE_CARD.setApi(AppPreferences.getUserId(), cardUid));
        // Returned as a raw Observable without mapping, so the caller receives whatever the
        // executor emits.
        return executor.execute(element);
    }

    public static Observable<ResponseArchive> deleteArchive(ApiExecutor executor, JSONArray jsonUidList, String status, String lastCardUid) {
        final APIElement element = new APIElement<ResponseArchive>(APIType.DELETE_ARCHIVE.setApi(AppPreferences.getUserId()));
        final Map<String, String> params = new HashMap<>();
        // The uid list is sent as JSON array text in a single parameter.
        params.put("card_uids", jsonUidList.toString());
        // Without a status, only card_uids is sent. With one, a single condition is added whose
        // limit is the uid count; for example, three uids give limit 3, along with the status and
        // lastCardUid.
        if (status != null) {
            final JsonArrayBuilder conditions = new JsonArrayBuilder();
            final JsonObjectBuilder builder = new JsonObjectBuilder();
            builder.put("card_status", status)
                    .put("limit", jsonUidList.length())
                    .put("oldest_card_uid", lastCardUid);
            conditions.add(builder.getObject());
            params.put("conditions", conditions.toString());
        }
        element.addParams(params);
        return executor.execute(element);
    }
}
