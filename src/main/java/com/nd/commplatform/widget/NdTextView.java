/*
 * Multi-line text view that does its own wrapping: onMeasure splits the text into lines that fit
 * the content width and stores them, and onDraw only paints that stored list. setText turns line
 * breaks into spacing characters and clears the list. As a result the text wraps only by width,
 * and nothing is drawn until the next measure pass rebuilds the lines.
 */
package com.nd.commplatform.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;

public class NdTextView extends View {
	/**
	 * Paired by index with replacementChars: '\n' becomes a space and '\r' becomes a zero-width
	 * no-break space.
	 */
	private static char[] lineBreakChars = { '\n', '\r' };
	private static char[] replacementChars = { ' ', '\uFEFF' };

	private String text = "";
	private Paint paint;

	/**
	 * Raw list of String lines; only onMeasure adds to it and onDraw reads it.
	 */
	private ArrayList lines = new ArrayList();

	static {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.measureText("H");
	}

	public NdTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initPaint();
	}

	public NdTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initPaint();
	}

	public NdTextView(Context context) {
		super(context);

		initPaint();
	}

	private void initPaint() {
		paint = new Paint();
		paint.setAntiAlias(true);

		setTextSizeSp(16);

		paint.setColor( 0xff515151 );
	}

	private int computeLineHeight() {
		// Ascent is negative, so this adds its size to the descent plus a 2 px gap. For example,
		// ascent -15.2 and descent 4.1 give ceil(21.3) = 22.
		return (int) Math.ceil(-paint.ascent() + paint.descent() + 2);
	}
	
	public final void setBlackText() {
		paint.setColor(0xff000000);
		invalidate();	
	}

	public final void setTextSizeSp(int sp) {
		Context context = getContext();
		// With no context, the code falls back to system resources, so the sp-to-pixel conversion
		// still has display metrics.
		Resources resources = context == null ? Resources.getSystem() : context.getResources();
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.getDisplayMetrics()));

		requestLayout();
		invalidate();
	}

	public final void setText(CharSequence s) {
		text = s.toString();
		text = text.replace(lineBreakChars[0], replacementChars[0]);
		text = text.replace(lineBreakChars[1], replacementChars[1]);

		// The old lines no longer match the text; requestLayout lets onMeasure wrap the new text
		// before the next draw.
		lines.clear();

		requestLayout();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Nothing has been measured yet, so there are no lines to place.
		if (getMeasuredWidth() <= 0) {
			return;
		}

		int count = lines.size();
		int lineHeight = computeLineHeight();
		// Lines keep being drawn until the next baseline would pass the measured height plus one
		// line; the canvas clips anything below the view.
		int bottom = lineHeight + getMeasuredHeight();
		
		// Baselines start one line height from the top, and top padding is not added.
		int y = lineHeight;
		
		for (int i = 0; i < count; ++i) {
			String line = (String)lines.get(i);
			canvas.drawText(line, getPaddingLeft(), y, paint);
			
			y += lineHeight;
			
			if ( y > bottom ) {
				break;
			}
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int mode = MeasureSpec.getMode(widthMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		
		lines.clear();

		// Under a bounded width mode the given width is used; otherwise the whole text forms one
		// line and the width is the text width with the padding and the 2 px the wrapping keeps.
		if (MeasureSpec.AT_MOST == mode || MeasureSpec.EXACTLY == mode) {
			;
		} else {
			lines.add(text);
			width = (int) Math.ceil(paint.measureText(text)) + getPaddingLeft() + getPaddingRight() + 2;
		}

		int height = 0;

		if (width > 0) {
			mode = MeasureSpec.getMode(heightMeasureSpec);
			int size = MeasureSpec.getSize(heightMeasureSpec);

			// The room for text is the width less both paddings and 2 px, the same 2 px that the
			// unbounded-width branch adds.
			int contentWidth = width - getPaddingLeft() - getPaddingRight() - 2;

			int lineHeight = computeLineHeight();

			lines.clear();

			int start = 0, end, textLength = text.length();
			int lineWidth = 0;
			int textWidth = 0;
			int startLinePos = 0;
			// Used to estimate how many characters fit: the remaining width divided by the width
			// of "MM".
			float earstWidth = paint.measureText("MM");

			while (start < textLength) {
				int remainWidth = contentWidth - lineWidth;
				// Example: with contentWidth 200, "MM" at 20 px and an empty line, the chunk is 10
				// characters. If those measure 80 px, the next chunk is 120/20 = 6 characters.
				// Once the room left is under the width of "MM", chunks shrink to 1 character.
				int can = (int) (remainWidth / earstWidth);
				if (can <= 0) {
					can = 1;
				}
				
				end = start + can;
				if (end > textLength) {
					end = textLength;
				}

				textWidth = (int) Math.ceil(paint.measureText(text, start, end));

				lineWidth += textWidth;
				

				// a line always keeps at least one character, even if it is too wide
				if (lineWidth > contentWidth && start > startLinePos) {
					
					// On overflow, the chunk just measured is dropped: the line ends at start, and
					// the loop measures from start again with a full line of room. Lines therefore
					// break only at chunk edges, never by looking for spaces.
					lineWidth = 0;
					lines.add(text.substring(startLinePos, start));
					startLinePos = start;
					
				}
				else{
					start = end;
				}
			}

			// The tail is added only if something was measured on the last line, so empty text
			// yields no lines.
			if (lineWidth > 0) {
				lines.add(text.substring(startLinePos));
			}

			// Example: 3 lines of 22 px with 5 px top and bottom padding give 66 + 10 + 4 = 80.
			// AT_MOST caps this at the given size, and EXACTLY replaces it.
			height = lines.size() * lineHeight + getPaddingTop() + getPaddingBottom()
					+ 4;

			if (MeasureSpec.AT_MOST == mode) {
				height = Math.min(height, size);
			} else if (MeasureSpec.EXACTLY == mode) {
				height = size;
			}

			if (height <= 0) {
				Log.d("NdTextView", "Measure Height: 0 !!");
			}
		} else {
			Log.d("NdTextView", "Measure Width: 0 !!");
		}
		
		// Two more px are added on every path, including an EXACTLY height. With zero width the
		// height is 0 + 2, and empty text with a usable width and no exact height measures its
		// padding plus 6 px.
		setMeasuredDimension(width, height + 2);
	}
}
