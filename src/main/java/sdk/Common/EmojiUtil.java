/*
 * Detects and removes emoji by testing each Unicode code point against fixed ranges plus the
 * zero-width joiner and variation selector 16.
 */
package sdk.Common;

/**
 * 表情符号的检测与过滤
 */
public class EmojiUtil {

	private static boolean isEmoji(int codePoint) {
		// Covers 0x1F000 to 0x1FAFF and 0x2600 to 0x27BF. Joiners and selectors count too, so
		// filterEmoji leaves no stray pieces of combined emoji.
		return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)
				|| (codePoint >= 0x2600 && codePoint <= 0x27BF)
				|| codePoint == 0x200D || codePoint == 0xFE0F;
	}

	public static boolean containsEmoji(String source) {
		// codePoints pairs surrogates, so a character above 0xFFFF is tested as one value rather
		// than two halves.
		return source.codePoints().anyMatch(EmojiUtil::isEmoji);
	}

	public static String filterEmoji(String source) {
		StringBuilder sb = new StringBuilder();
		// Appends the code points that remain, so "a😀b" becomes "ab".
		source.codePoints().filter(cp -> !isEmoji(cp)).forEach(sb::appendCodePoint);
		return sb.toString();
	}
}
