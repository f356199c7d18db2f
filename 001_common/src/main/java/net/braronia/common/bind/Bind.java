package net.braronia.common.bind;

import java.util.Arrays;
import java.util.TreeSet;

/**
 * Base of all binds; only the type code is stored, set by each subclass constructor.
 */
public abstract class Bind {

  /**
   * Type codes passed up by each subclass and reported by getType.
   */
  public static int TYPE_COMMAND    = 0;
  public static int TYPE_SAY        = 1;
  public static int TYPE_SOUND      = 2;

  /**
   * Sorted set, so the key combo box built from it lists keys in natural string order; lookups
   * need the exact lowercase name.
   */
  private static TreeSet<String> keysList = new TreeSet<String>();
  static {
    /*
     * Build keys list
     */
    keysList.add(" ");
    for (char character = 'a'; character <= 'z'; ++character) {
      keysList.add("" + character);
    }

    for (char character = '0'; character <= '9'; ++character) {
      keysList.add("" + character);
    }

    // Adds f0 through f12, thirteen entries.
    for (int number = 0; number <= 12; ++number) {
      keysList.add("f" + number);
    }

    keysList.add("'");
    keysList.add("-");
    keysList.add("/");
    keysList.add("semicolon");
    keysList.add("=");
    keysList.add("[");
    keysList.add("\\");
    keysList.add("]");
    keysList.add(",");
    keysList.add(".");
    keysList.add("alt");
    keysList.add("ctrl");
    keysList.add("shift");
    keysList.add("enter");
    keysList.add("ins");
    keysList.add("del");
    keysList.add("home");
    keysList.add("end");
    keysList.add("pgup");
    keysList.add("pgdn");
    keysList.add("uparrow");
    keysList.add("downarrow");
    keysList.add("leftarrow");
    keysList.add("rightarrow");
    keysList.add("kp_ins");
    keysList.add("kp_end");
    keysList.add("kp_downarrow");
    keysList.add("kp_pgdn");
    keysList.add("kp_leftarrow");
    keysList.add("kp_5");
    keysList.add("kp_rightarrow");
    keysList.add("kp_home");
    keysList.add("kp_uparrow");
    keysList.add("kp_pgup");
    keysList.add("kp_del");
    keysList.add("kp_enter");
    keysList.add("kp_plus");
    keysList.add("kp_minus");
    keysList.add("*");
    keysList.add("kp_slash");
    keysList.add("mouse1");
    keysList.add("mouse2");
    keysList.add("mouse3");
    keysList.add("mwheelup");
    keysList.add("mwheeldown");
  }

  private int type;

  public Bind(int type, String key, String text) {
    this.type = type;
  }

  public static Bind validate(String bind) {
    // Splits on every single space or tab, so runs of blanks give empty tokens, which the loop
    // skips; token 0, the leading word, is never read.
    String[] bindSplit = bind.split("\\p{Blank}");
    String key = null, text = null;

    for (int i=1; i < bindSplit.length; i++) {
      if (!bindSplit[i].isEmpty()) {
        // Get key
        if (key == null) {
          // Got key
          key = bindSplit[i];
        // Get command region
        } else {
          // The first non-empty token is the key; the rest of the line is the command, without the
          // quotes around it, e.g. "say hello all" in quotes becomes say hello all.
          text = String.join(" ", Arrays.copyOfRange(bindSplit, i, bindSplit.length)).replaceAll("^\"|\"$", "");
          break;
        }
      }
    }

    System.out.println("Bind.validate() : [" + key + "],[" + text + "]");

    // Got a valid key and a command after it
    if (isValidKey(key) && text != null) {
      // Is this say ?
      if (text.startsWith("say")) {
        // Text starting with say gives a SayBind; any other text with a listed key is a command.
        return new SayBind(key, text);
      // Send this as a command
      } else {
        return new CommandBind(key, text);
      }
    }

    // Reached when the key is missing or not in the list, or no command follows it.
    return null;
  }

  public static boolean isValidKey(String key) {
    // Case-sensitive exact match: "A" or "F1" are not valid keys, nor is a missing one.
    return key != null && keysList.contains(key);
  }

  public static TreeSet<String> getKeysList() {
    // Hands out the shared set itself, so changes made by a caller affect every later validation.
    return keysList;
  }

  /*
   * Getters & Setters
   */
  public int getType() {
    return type;
  }

  protected void setType(int type) {
    this.type = type;
  }

}
