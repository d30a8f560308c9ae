package com.google.android.exoplayer2;

import annotation.Nullable;

import java.io.IOException;
import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import v8.SampleStream;
import v9.DrmSession;

public interface z0_2 extends w0_2.b_2 {

  /**
   * Source retention only: the annotation is absent from class files, so reflection cannot read
   * it.
   */
  @Documented
  @Retention(RetentionPolicy.SOURCE)
  public @interface a_2 {}

  int b = 0;

  int c = 1;

  int d = 2;

  int getState();

  void m(c1_2 configuration, i0_2[] formats, SampleStream stream,
      long positionUs, boolean joining, long offsetUs) throws m_2;

  void g(int messageType);

  void start() throws m_2;

  void a();
  boolean b();
  void t(i0_2[] formats, SampleStream stream, long offsetUs)
      throws m_2;
  @Nullable
  SampleStream i();
  @Nullable
  DrmSession y();
  boolean f();

  long v();

  void stop() throws m_2;

  void q(long positionUs, long elapsedRealtimeUs) throws m_2;

  b1_2 n();

  void u() throws IOException;

  void w(long positionUs) throws m_2;

  void s(float playbackSpeed) throws m_2;

  boolean k();

  boolean x();

  int j();

  void h();

  void l();
}
