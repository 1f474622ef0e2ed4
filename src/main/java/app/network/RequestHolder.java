package app.network;

import wc.g0_2;

/**
 * Every request owns a fresh builder instance.
 */
public abstract class RequestHolder {

  public final g0_2 builder = new g0_2();
}
