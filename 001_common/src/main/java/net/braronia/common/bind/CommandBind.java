/*
 * Bind typed TYPE_COMMAND; Bind.validate builds one for any text not starting with say.
 */
package net.braronia.common.bind;

public class CommandBind extends Bind {

  public CommandBind(String key, String text) {
    super(TYPE_COMMAND, key, text);
  }

}
