/*
 * Root activity with no members of its own; all behaviour comes from TiRootActivity.
 */
package com.obvoto.ihdig;

import org.appcelerator.titanium.TiRootActivity;

public final class IhDigActivity extends TiRootActivity
{

}
