/*
 * Declares the operations and the three int constants 0, 1 and 2 that an implementation must
 * provide, in addition to PlayerMessage.Target. y0_2.a accepts any such object but does not call
 * it. Several methods, among them m, t, q, w, s, start and stop, may throw ExoPlaybackException,
 * and u may throw IOException.
 */
package com.google.android.exoplayer2;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.source.SampleStream;

public interface z0_2 extends PlayerMessage.Target {

  @Documented
  @Retention(RetentionPolicy.SOURCE)
  public @interface a_2 {}

  /**
   * The field b and the method b() can share a name because Java keeps fields and methods in
   * separate namespaces.
   */
  int b = 0;

  int c = 1;

  int d = 2;

  int getState();

  void m(RendererConfiguration configuration, Format[] formats, SampleStream stream,
      long positionUs, boolean joining, long offsetUs) throws ExoPlaybackException;

  void g(int messageType);

  void start() throws ExoPlaybackException;

  void a();
  boolean b();
  void t(Format[] formats, SampleStream stream, long offsetUs)
      throws ExoPlaybackException;
  @Nullable
  SampleStream i();
  @Nullable
  DrmSession y();
  boolean f();

  long v();

  void stop() throws ExoPlaybackException;

  void q(long positionUs, long elapsedRealtimeUs) throws ExoPlaybackException;

  RendererCapabilities n();

  void u() throws IOException;

  void w(long positionUs) throws ExoPlaybackException;

  void s(float playbackSpeed) throws ExoPlaybackException;

  boolean k();

  boolean x();

  int j();

  void h();

  void l();
}
