/*
 * Builds archive-list requests and returns them as Singles. Endpoints are named through APIType,
 * and the paths carry the current user id. Query conditions go in a conditions parameter, written
 * as JSON array text of card_status and limit objects. No response mapping happens here, so
 * callers get the executor's result as is, and toSingle fails if there is not exactly one value.
 */
package com.obbetra.melo.utils.voice;

import com.obbetra.melo.networks.APIElement;
import com.obbetra.melo.networks.ApiExecutor;
import com.obbetra.melo.networks.enums.APIType;
import com.obbetra.melo.networks.trash.ResponseArchive;
import com.obbetra.melo.utils.AppPreferences;
import com.obbetra.melo.utils.JsonArrayBuilder;
import com.obbetra.melo.utils.JsonObjectBuilder;

import java.util.HashMap;
import java.util.Map;

import rx.Single;

public class ArchiveRequests {

    /**
     * RM is only a type label for the caller; the element is untyped at runtime. Null params
     * become an empty map, so addParams never receives null.
     */
    public static <RM> Single<RM> sendRequest(ApiExecutor executor, APIType type, Map<String, String> params) {
        final APIElement element = new APIElement<RM>(type);
        element.addParams(params == null ? new HashMap<String, String>() : params);
        return executor.execute(element).toSingle();
    }

    public static Single<ResponseArchive> fetchArchiveByStatuses(ApiExecutor executor, Map<String, Integer> types) {
        final APIElement element = new APIElement<ResponseArchive>(APIType.GET_ARCHIVE_LIST.setApi(AppPreferences.getUserId()));
        final Map<String, String> params = new HashMap<>();
        final JsonArrayBuilder conditions = new JsonArrayBuilder();

        // Each map entry becomes one condition, in the map's iteration order; for example, {"NEW":
        // 10} gives [{"card_status":"NEW","limit":10}].
        for (String key : types.keySet()) {
            final JsonObjectBuilder builder = new JsonObjectBuilder();
            builder.put("card_status", key)
                    .put("limit", types.get(key));
            conditions.add(builder.getObject());
        }

        params.put("conditions", conditions.toString());
        element.addParams(params);
        return executor.execute(element).toSingle();
    }

    public static Single<ResponseArchive> fetchArchiveCards(ApiExecutor executor, String status, int limit, String uid) {
        final APIElement element = new APIElement<ResponseArchive>(APIType.GET_ARCHIVE_LIST.setApi(AppPreferences.getUserId()));
        final Map<String, String> params = new HashMap<>();
        // Without a status, no conditions parameter is sent at all and limit and uid are ignored.
        if (status != null) {
            final JsonArrayBuilder conditions = new JsonArrayBuilder();
            final JsonObjectBuilder builder = new JsonObjectBuilder();
            builder.put("card_status", status)
                    .put("limit", limit);
            // The oldest_card_uid field is added only when a uid is given.
            if (uid != null) {
                builder.put("oldest_card_uid", uid);
            }
            conditions.add(builder.getObject());
            params.put("conditions", conditions.toString());
        }
        element.addParams(params);
        return executor.execute(element).toSingle();
    }
}
