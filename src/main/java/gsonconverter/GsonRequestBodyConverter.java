/*
 * Turns an object into a JSON request body. The TypeAdapter writes it through a Gson-configured
 * JsonWriter into an in-memory okio Buffer as UTF-8, and those bytes become a RequestBody typed
 * application/json.
 */
package gsonconverter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

final class GsonRequestBodyConverter implements Converter<Object, RequestBody> {
  private static final MediaType MEDIA_TYPE =
      MediaType.get("application/json; charset=UTF-8");
  private static final Charset UTF8 = Charset.forName("UTF-8");
  
  private final TypeAdapter adapter;
  private final Gson gson;
  
  GsonRequestBodyConverter(Gson gson, TypeAdapter adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }
  
  @Override
  public RequestBody convert(Object value) throws IOException {
    Buffer buffer = new Buffer();
    OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF8);
    JsonWriter jsonWriter = gson.newJsonWriter(writer);
    adapter.write(jsonWriter, value);
    // Closing the JsonWriter also closes and flushes the OutputStreamWriter. Without this,
    // characters still held in the writer would be missing from the buffer read next.
    jsonWriter.close();
    return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
  }
}
