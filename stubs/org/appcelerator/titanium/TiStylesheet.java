// Stand-in for the Titanium runtime: the application's stylesheet, which holds no styles here.
package org.appcelerator.titanium;

public class TiStylesheet
{
}
