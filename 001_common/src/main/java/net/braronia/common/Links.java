/*
 * Constant web addresses: the project website and its client-names documentation page.
 */
package net.braronia.common;

public interface Links {

  public static final String EPLUS_WEBSITE_URI = "http://www.modsite.example";
  public static final String EPLUS_DOCS_CLIENT_NAMES_URI  = EPLUS_WEBSITE_URI + "/documentation/client/names";

}
