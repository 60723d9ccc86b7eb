/*
 * Adds nothing to TiStylesheet; IhDigApplication installs one as its stylesheet at startup.
 */
package com.obvoto.ihdig;

import org.appcelerator.titanium.TiStylesheet;

public final class ApplicationStylesheet extends TiStylesheet {

}
