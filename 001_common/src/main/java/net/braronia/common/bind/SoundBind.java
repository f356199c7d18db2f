/*
 * Bind typed TYPE_SOUND; Bind.validate returns only SayBind or CommandBind, never this one.
 */
package net.braronia.common.bind;

public class SoundBind extends Bind {

  public SoundBind(String key, String text) {
    super(TYPE_SOUND, key, text);
  }

}
