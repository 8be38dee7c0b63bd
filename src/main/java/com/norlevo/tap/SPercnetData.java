/*
 * Plain holder pairing an integer percent with its descriptive text.
 */
package com.norlevo.tap;

class SPercnetData
{
	public int iPercent;
	public String sPercentInfo;
}
