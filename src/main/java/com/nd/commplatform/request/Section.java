/*
 * One run of equal keys in SectionIndex's sorted view: key letter, first position and length.
 */
package com.nd.commplatform.request;

final class Section
{
	public char key;
	public int start;
	public int count;
}
