/*
 * Parses a response body into an object with the given TypeAdapter, reading characters through a
 * Gson-configured JsonReader. A body with anything after the first JSON value is rejected.
 */
package gsonconverter;

import java.io.IOException;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class GsonResponseBodyConverter implements Converter<ResponseBody, Object> {
  private final TypeAdapter<?> adapter;
  private final Gson gson;
  
  GsonResponseBodyConverter(Gson gson, TypeAdapter<?> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }
  
  @Override
  public Object convert(ResponseBody value) throws IOException {
    return read(value);
  }
  
  public Object read(ResponseBody body) throws IOException {
    JsonReader jsonReader = gson.newJsonReader(body.charStream());
    try {
      Object result = adapter.read(jsonReader);
      // Any content left after the parsed value makes the call fail instead of being dropped
      // silently.
      if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
        throw new JsonIOException("JSON document was not fully consumed.");
      }
      return result;
    } finally {
      // Runs whether parsing succeeds or throws, so the body is closed in every case.
      body.close();
    }
  }
}
