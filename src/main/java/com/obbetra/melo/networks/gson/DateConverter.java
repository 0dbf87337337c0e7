package com.obbetra.melo.networks.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.obbetra.melo.utils.DateUtils;
import com.obbetra.melo.utils.Logger;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateConverter implements JsonDeserializer<Date>, JsonSerializer<Date> {


  /**
   * Writes with isoDateFormat even though reading tries isoDateTimeFormat first. Responses are read
   * on several threads at once and SimpleDateFormat is not thread-safe, so the shared formats are
   * cloned before each use.
   */
  @Override
  public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
    String date = ((SimpleDateFormat) DateUtils.isoDateFormat.clone()).format(src);
    return new JsonPrimitive(date);
  }

  @Override
  public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
    Date date = null;
    String source = json.getAsString();
    // Every "000Z" in the text becomes "Z", and both parse attempts see the shortened text.
    if (source.contains("000Z")) source = source.replace("000Z", "Z");

    // Try the date-time format first, then fall back to the other format.
    try {
      date = ((SimpleDateFormat) DateUtils.isoDateTimeFormat.clone()).parse(source);
    } catch (ParseException e1) {
      try {
        date = ((SimpleDateFormat) DateUtils.isoDateFormat.clone()).parse(source);
      } catch (ParseException e2) {
        Logger.logException(e2);
      }
    }
    return date;
  }
}
