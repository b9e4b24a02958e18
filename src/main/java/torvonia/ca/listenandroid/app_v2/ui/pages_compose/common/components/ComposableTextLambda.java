/*
 * Replays one of eleven CTextKt text variants with the same stored arguments, chosen by kind, when
 * invoked with a f0.Composer and a boxed Integer. Every branch passes the nine stored fields in
 * constructor order and differs only in which CTextKt method runs, so the variant is the one thing
 * kind changes.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components;

public final class ComposableTextLambda implements gc.Function2 {
    public final int kind;
    public final r0.Modifier modifier;
    public final String text;
    /**
     * A long that is passed through unchanged; no branch reads or converts it here.
     */
    public final long textSize;
    public final int bits;
    public final int flags;
    public final int extraFlags;
    /**
     * Forwarded in every branch, including the Bold variants at kinds 1, 3 and 8, which still
     * receive it.
     */
    public final boolean bold;
    /**
     * Stored and forwarded as an int with no range check here, so any limits on it belong to the
     * CTextKt methods.
     */
    public final int maxLines;
    public final int extraMask;

    /**
     * bits, flags, extraFlags, maxLines and extraMask are all int, so a caller that mixes up their
     * order still compiles; only the position in this constructor decides which field each value
     * reaches.
     */
    public ComposableTextLambda(r0.Modifier modifier, String text, long textSize, int bits, int flags, int extraFlags, boolean bold, int maxLines, int extraMask, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.text = text;
        this.textSize = textSize;
        this.bits = bits;
        this.flags = flags;
        this.extraFlags = extraFlags;
        this.bold = bold;
        this.maxLines = maxLines;
        this.extraMask = extraMask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Kinds 0 to 9 map to fixed variants; for example, kind 5 runs recomposeTitle and kind 8
        // runs recomposeBodyBold.
        switch (this.kind) {
            case 0:
                return CTextKt.recomposeExtraSmall(this.modifier, this.text, this.textSize, this.bits, this.flags, this.extraFlags, this.bold, this.maxLines, this.extraMask, (f0.Composer) composerArg, ((Integer) changedArg).intValue());
            case 1:
                return CTextKt.recomposeExtraSmallBold(this.modifier, this.text, this.textSize, this.bits, this.flags, this.extraFlags, this.bold, this.maxLines, this.extraMask, (f0.Composer) composerArg, ((Integer) changedArg).intValue());
            case 2:
                return CTextKt.recomposeSubtitleH2(this.modifier, this.text, this.textSize, this.bits, this.flags, this.extraFlags, this.bold, this.maxLines, this.extraMask, (f0.Composer) composerArg, ((Integer) changedArg).intValue());
            case 3:
                return CTextKt.recomposeSmallBold(this.modifier, this.text, this.textSize, this.bits, this.flags, this.extraFlags, this.bold, this.maxLines, this.extraMask, (f0.Composer) composerArg, ((Integer) changedArg).intValue());
            case 4:
                return CTextKt.recomposeSmall(this.modifier, this.text, this.textSize, this.bits, this.flags, this.extraFlags, this.bold, this.maxLines, this.extraMask, (f0.Composer) composerArg, ((Integer) changedArg).intValue());
            case 5:
                return CTextKt.recomposeTitle(this.modifier, this.text, this.textSize, this.bits, this.flags, this.extraFlags, this.bold, this.maxLines, this.extraMask, (f0.Composer) composerArg, ((Integer) changedArg).intValue());
            case 6:
                return CTextKt.recomposeBigHeader(this.modifier, this.text, this.textSize, this.bits, this.flags, this.extraFlags, this.bold, this.maxLines, this.extraMask, (f0.Composer) composerArg, ((Integer) changedArg).intValue());
            case 7:
                return CTextKt.recomposeBody(this.modifier, this.text, this.textSize, this.bits, this.flags, this.extraFlags, this.bold, this.maxLines, this.extraMask, (f0.Composer) composerArg, ((Integer) changedArg).intValue());
            case 8:
                return CTextKt.recomposeBodyBold(this.modifier, this.text, this.textSize, this.bits, this.flags, this.extraFlags, this.bold, this.maxLines, this.extraMask, (f0.Composer) composerArg, ((Integer) changedArg).intValue());
            case 9:
                return CTextKt.recomposeHeader(this.modifier, this.text, this.textSize, this.bits, this.flags, this.extraFlags, this.bold, this.maxLines, this.extraMask, (f0.Composer) composerArg, ((Integer) changedArg).intValue());
            // Kind 10 and every unmatched kind, negatives included, run recomposeSubtitle.
            default:
                return CTextKt.recomposeSubtitle(this.modifier, this.text, this.textSize, this.bits, this.flags, this.extraFlags, this.bold, this.maxLines, this.extraMask, (f0.Composer) composerArg, ((Integer) changedArg).intValue());
        }
    }
}
