/*
 * Bind typed TYPE_SAY; Bind.validate builds one when the text starts with say.
 */
package net.braronia.common.bind;

public class SayBind extends Bind {

  public SayBind(String key, String text) {
    super(TYPE_SAY, key, text);
  }

}
