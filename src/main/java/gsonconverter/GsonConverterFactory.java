package gsonconverter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import jh.g0_2;
import jh.i_2;

import lc.e_2;
import lc.p_2;

/**
 * Converter factory whose request and response converters both share the gson instance given to
 * create.
 */
public final class GsonConverterFactory extends i_2.a_2 {
  
  /**
   * Rejects null at setup, so a missing instance fails here rather than on the first request.
   */
  public static GsonConverterFactory create(e_2 gson) {
    if (gson == null) throw new NullPointerException("gson == null");
    return new GsonConverterFactory(gson);
  }
  
  private final e_2 gson;
  
  /**
   * Private, so every instance goes through the null check in create.
   */
  private GsonConverterFactory(e_2 gson) {
    this.gson = gson;
  }
  
  @Override
  public i_2 c(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, g0_2 retrofit) {
    p_2 adapter = gson.l(rc.a_2.b(type));
    return new GsonRequestBodyConverter(gson, adapter);
  }
  
  @Override
  public i_2 d(Type type, Annotation[] annotations, g0_2 retrofit) {
    p_2 adapter = gson.l(rc.a_2.b(type));
    return new GsonResponseBodyConverter(gson, adapter);
  }
}
