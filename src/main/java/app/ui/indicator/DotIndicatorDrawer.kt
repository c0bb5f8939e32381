/*
 * Draws a dot page indicator: every dot in the unselected colour first, then the selected state on
 * top, chosen by options.animationType and driven by currentPosition and positionOffset. Each x
 * coordinate comes from h0 with a dot index. Every circle goes through drawCircle, which shifts it
 * by 3 pixels, and calculateWidth adds that padding back.
 */
package app.ui.indicator

import android.animation.ArgbEvaluator
import android.graphics.Canvas
import android.graphics.RectF
import config.IndicatorConfig
import mathutils.interpolate

class DotIndicatorDrawer(options: IndicatorConfig) : BaseIndicatorDrawer(options) {

    val rect = RectF()

    @Override
    override fun onDraw(canvas: Canvas) {
        val count = options.count
        // With zero or one page there is nothing to indicate, so nothing is drawn.
        if (count <= 1) {
            return
        }

        val radius = options.normalWidth
        val unselectedColor = options.unselectedColor
        paint.color = unselectedColor
        for (i in 0 until count) {
            val cx = com.bumptech.glide.d_2.h0(options, itemWidth, i)
            val cy = itemWidth / 2f
            drawCircle(canvas, cx, cy, radius / 2)
        }

        paint.color = options.selectedColor

        // Types 0 and 2 slide one dot, 3 stretches a rounded bar, and 4 and 5 cross-fade the
        // current and next dot; any other type leaves only the unselected dots.
        when (options.animationType) {

            0, 2 -> {

                val position = options.currentPosition
                val offset = options.positionOffset
                // The modulo wraps the last page to dot 0; for example, with 5 dots, position 4
                // heads toward 0.
                val next = (position + 1) % options.count

                val nextX = com.bumptech.glide.d_2.h0(options, itemWidth, next)
                val selectedX = com.bumptech.glide.d_2.h0(options, itemWidth, position)

                // Linear interpolation: with selectedX 10, nextX 30 and offset 0.25, cx is 15.
                val cx = (nextX - selectedX) * offset + selectedX
                val cy = itemWidth / 2f
                val drawingRadius = options.selectedWidth / 2

                drawCircle(canvas, cx, cy, drawingRadius)
            }

            3 -> {

                val width = options.normalWidth
                val offset = options.positionOffset
                val position = options.currentPosition
                val spacing = options.spacing + width

                val cx = com.bumptech.glide.d_2.h0(options, itemWidth, position)
                // Here spacing is the dot pitch. With a pitch of 20, offset 0.25 gives slideOffset
                // -10 (clamped to 0) and selectedWidth 10, so only the right edge grows; offset
                // 0.75 gives 10 and 30, capped to 20, so the left edge catches up.
                val slideOffset = (offset - 0.5f) * spacing * 2.0f
                val selectedWidth = offset * spacing * 2.0f

                val padding = 3f
                val left = (if (slideOffset < 0f) 0f else slideOffset) + cx - options.normalWidth / 2 + padding
                val right = options.normalWidth / 2 + ((if (selectedWidth > spacing) spacing else selectedWidth) + cx) + padding
                val bottom = width + padding

                // The indexed set takes left, top, right and bottom, with the same 3-pixel padding
                // that drawCircle uses.
                rect[left, padding, right] = bottom
                canvas.drawRoundRect(
                    rect,
                    width,
                    width,
                    paint
                )
            }

            4 -> {

                val position = options.currentPosition
                val offset = options.positionOffset
                val cx = com.bumptech.glide.d_2.h0(options, itemWidth, position)
                val cy = itemWidth / 2f

                // This makes sure an evaluator exists even when the base constructor did not
                // create one.
                if (colorEvaluator == null) {
                    colorEvaluator = ArgbEvaluator()
                }

                // The current dot fades to the unselected colour and shrinks from half
                // selectedWidth to half normalWidth; with widths 16 and 8, offset 0.5 gives radius
                // 6.
                if (offset < 1) { // dot1 (left dot)

                    colorEvaluator?.let {
                        paint.color = it.evaluate(
                            offset,
                            options.selectedColor,
                            options.unselectedColor
                        ) as Int
                    }

                    val max = options.selectedWidth / 2
                    drawCircle(canvas, cx, cy, max - (max - options.normalWidth / 2) * offset)
                }

                // On the last page the incoming dot sits at half itemWidth, and interpolate gives
                // its radius.
                if (position == options.count - 1) {

                    // Dot 2
                    paint.color = colorEvaluator?.evaluate(
                        offset,
                        options.unselectedColor,
                        options.selectedColor
                    ) as Int

                    drawCircle(
                        canvas,
                        itemWidth / 2f,
                        cy,
                        interpolate(
                            itemWidth / 2f,
                            itemHeight / 2f,
                            offset,
                            itemHeight / 2f
                        )
                    )

                } else if (offset > 0) {

                    // Dot 2
                    paint.color = colorEvaluator?.evaluate(
                        offset,
                        options.unselectedColor,
                        options.selectedColor
                    ) as Int

                    // Otherwise the dot one pitch to the right grows toward half selectedWidth;
                    // with widths 8 and 16, offset 0.25 gives radius 5.
                    val min = options.normalWidth / 2
                    val radius1 = (options.selectedWidth / 2 - min) * offset + min
                    val rightX = cx + options.spacing + options.normalWidth
                    drawCircle(canvas, rightX, cy, radius1)
                }
            }

            5 -> {

                if (colorEvaluator == null) {
                    colorEvaluator = ArgbEvaluator()
                }

                val offset = options.positionOffset
                val position = options.currentPosition

                val cx = com.bumptech.glide.d_2.h0(options, itemWidth, position)
                val cy = itemWidth / 2f

                // Type 5 keeps sizes fixed and only swaps colours: the current dot fades with
                // offset, and the other dot uses 1 - offset.
                colorEvaluator?.let {
                    paint.color = it.evaluate(
                        offset,
                        options.selectedColor,
                        options.unselectedColor
                    ) as Int
                }

                drawCircle(
                    canvas,
                    cx,
                    cy,
                    options.normalWidth / 2
                ) // Dot 1 (left dot)

                colorEvaluator?.let {
                    paint.color =
                        it.evaluate(1 - offset, options.selectedColor, options.unselectedColor) as Int
                }

                // On the last page the second dot is dot 0, so the highlight wraps around.
                if (position == options.count - 1) {
                    val left = com.bumptech.glide.d_2.h0(options, itemWidth, 0)
                    drawCircle(
                        canvas,
                        left,
                        cy,
                        options.selectedWidth / 2
                    ) // Dot 2 (right dot)

                } else {
                    val left = options.normalWidth + (cx + options.spacing)
                    drawCircle(
                        canvas,
                        left,
                        cy,
                        options.selectedWidth / 2
                    ) // Dot 2 (right dot)

                }
            }
        }
    }

    @Override
    override fun calculateWidth(): Int {
        // The extra 6 pixels beyond itemWidth cover the 3-pixel shift that drawCircle applies.
        return itemWidth.toInt() + 6
    }

    /**
     * Every circle passes through here, so the 3-pixel x and y shift matches the padding of the
     * type 3 bar.
     */
    fun drawCircle(canvas: Canvas, cx: Float, cy: Float, radius: Float) {
        canvas.drawCircle(
            cx + 3,
            cy + 3,
            radius,
            paint
        )
    }
}
