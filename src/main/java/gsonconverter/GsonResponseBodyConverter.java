package gsonconverter;

import java.io.IOException;

import jh.i_2;

import lc.e_2;
import lc.p_2;

import ng.e0_2;

final class GsonResponseBodyConverter implements i_2 {
  private final p_2 adapter;
  private final e_2 gson;
  
  GsonResponseBodyConverter(e_2 gson, p_2 adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }
  
  @Override
  public Object a(Object value) throws IOException {
    // Any value that is not an e0_2 fails this cast with ClassCastException.
    return read((e0_2) value);
  }
  
  public Object read(e0_2 body) throws IOException {
    sc.a_2 jsonReader = gson.o(body.a());
    try {
      Object result = adapter.b(jsonReader);
      // Trailing input after the first value is rejected rather than silently dropped.
      if (jsonReader.D0() != sc.b_2.END_DOCUMENT) {
        throw new lc.i_2("JSON document was not fully consumed.");
      }
      return result;
    } finally {
      body.close();
    }
  }
}
