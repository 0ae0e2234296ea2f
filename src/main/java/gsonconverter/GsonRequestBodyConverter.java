package gsonconverter;

import ch.d_2;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import jh.i_2;

import lc.e_2;
import lc.p_2;

import ng.c0_2;
import ng.x_2;

final class GsonRequestBodyConverter implements i_2 {
  /**
   * Keep this charset in step with UTF8 below: the body is encoded with UTF8 and this type
   * declares the same charset.
   */
  private static final x_2 MEDIA_TYPE =
      x_2.e("application/json; charset=UTF-8");
  private static final Charset UTF8 = Charset.forName("UTF-8");
  
  private final p_2 adapter;
  private final e_2 gson;
  
  GsonRequestBodyConverter(e_2 gson, p_2 adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }
  
  @Override
  public c0_2 a(Object value) throws IOException {
    d_2 buffer = new d_2();
    OutputStreamWriter writer = new OutputStreamWriter(buffer.u0(), UTF8);
    sc.c_2 jsonWriter = gson.p(writer);
    adapter.d(jsonWriter, value);
    // Must come before the buffer is read, so characters still held by the OutputStreamWriter
    // reach it first.
    jsonWriter.close();
    return c0_2.c(MEDIA_TYPE, buffer.K0());
  }
}
