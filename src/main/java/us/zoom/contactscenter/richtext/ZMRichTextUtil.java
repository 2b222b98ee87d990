/*
 * Static helpers for a rich-text editor. They turn color codes into Android color ints with
 * dark-mode remapping, find lines around an EditText selection with a line regex, tint toolbar
 * toggles, and compare or build styled text. buildSpannedText walks a list of CCFormattedText
 * items, and buildFormattedText recursively renders each item's chain of follow-on segments, so
 * paragraph spans set on an item cover its whole chain. The line helpers count a line as one regex
 * match that includes its terminator, and handle an unterminated final line after the loop. The
 * other helpers resolve content URIs to file paths and scale, overlay or rasterize bitmaps.
 */
package us.zoom.contactscenter.richtext;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import ixlarex.RichTextToggle;

import taltedor.HighlightSpan;
import taltedor.BoldSpan;
import taltedor.TextColorSpan;
import taltedor.FontSizeSpan;
import taltedor.HeadingSpan;
import taltedor.IndentSpan;
import taltedor.ItalicSpan;
import taltedor.NumberedListSpan;
import taltedor.BlockQuoteSpan;
import taltedor.StrikeThroughStyleSpan;
import taltedor.UnderlineStyleSpan;
import taltedor.BulletItemSpan;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import us.zoom.contactscenter.CCFormattedText;
import us.zoom.contactscenter.R;
import us.zoom.contactscenter.data.ICCFormatedFontSize;
import us.zoom.contactscenter.data.ICCFormatedListType;
import us.zoom.contactscenter.util.CollectionUtils;
import us.zoom.contactscenter.util.ZmStringUtils;

/**
 * Every field, method and nested class here is static; the class holds no instance state.
 */
public class ZMRichTextUtil {

  /**
   * Used when the runtime rejects \R: a line's characters followed by \r\n, \r or \n, with \r\n
   * tried first so that pair counts as one terminator.
   */
  public static final String LINE_PATTERN_FALLBACK = ".*(?:\\r\\n|\\r|\\n)";
  /**
   * Matches a line plus its terminator, so text after the last line break is never matched and
   * each line helper handles it after its loop.
   */
  public static final String LINE_PATTERN = ".*\\R";
  public static final int ZERO_WIDTH_SPACE_CODE = 0x200B;
  public static final String ZERO_WIDTH_SPACE = Character.toString((char) 0x200B);
  /**
   * Character code of '\r'.
   */
  public static final int CARRIAGE_RETURN_CODE = 13;
  public static final char NEW_LINE_CHAR = '\n';
  public static final char ZERO_WIDTH_SPACE_CHAR = (char) ZERO_WIDTH_SPACE_CODE;

  /**
   * Used by getTextColor in dark mode. Keys are uppercase with a leading '#', so callers normalize
   * before lookup, and a color not listed here yields null.
   */
  public final static Map<String, String> DARK_TO_LIGHT_COLORS = new HashMap<String, String>() {{
    put("#EB1807", "#FF4343");
    put("#FF8A00", "#FF8A00");
    put("#F8C200", "#FFD600");
    put("#138A00", "#49D61E");
    put("#006FFA", "#2F8BFF");
    put("#9846FF", "#AB68FF");
    put("#E20094", "#FF36C7");
    put("#222230", "#F5F5F5");
  }};

  /**
   * Used by getBackgroundColor in dark mode and normalized the same way; the "#FFFFFF" entry's
   * value is one of the two codes getBackgroundColor turns into 0.
   */
  public final static Map<String, String> LIGHT_TO_DARK_COLORS = new HashMap<String, String>() {{
    put("#FF4343", "#EB1807");
    put("#FF8A00", "#FF8A00");
    put("#FFD600", "#F8C200");
    put("#49D61E", "#138A00");
    put("#2F8BFF", "#006FFA");
    put("#AB68FF", "#9846FF");
    put("#FF36C7", "#E20094");
    put("#FFFFFF", "#2E525280");
  }};

  /**
   * A code is valid when Color.parseColor parses it, with or without a leading '#', so 6- and
   * 8-digit hex forms pass, while null, empty or unparsable text returns false.
   */
  public static boolean isValidColor(String code) {
    if (ZmStringUtils.Companion.isNullOrEmptyString(code)) return false;

    try {
      if (code.startsWith("#")) {
        Color.parseColor(code);
      } else {
        Color.parseColor("#" + code);
      }
      return true;
    } catch (IllegalArgumentException ignored) {
      return false;
    }
  }

  /**
   * Falls back to a fixed default for the mode when the code is invalid, missing from the
   * dark-mode map, or fails to parse. Example: dark mode with "eb1807" becomes "#EB1807" and maps
   * to "#FF4343", while "#123456" finds no entry and gets "#F5F5F5". In light mode any valid code
   * is returned as parsed.
   */
  public static int getTextColor(String color, boolean isDarkMode) {
    if (isValidColor(color) && color != null) {
      try {
        String uppCasedColor = color.toUpperCase();
        if (!uppCasedColor.startsWith("#")) {
          uppCasedColor = "#" + uppCasedColor;
        }
        if (isDarkMode) {
          uppCasedColor = DARK_TO_LIGHT_COLORS.get(uppCasedColor);
        }

        if (ZmStringUtils.Companion.isNullOrEmptyString(uppCasedColor)) {
          return Color.parseColor(isDarkMode ? "#F5F5F5" : "#222230");
        } else {
          return Color.parseColor(uppCasedColor);
        }
      } catch (Exception e) {
        return Color.parseColor(isDarkMode ? "#F5F5F5" : "#222230");
      }
    } else {
      return Color.parseColor(isDarkMode ? "#F5F5F5" : "#222230");
    }
  }

  /**
   * Returns 0, a fully transparent ARGB int, for an invalid code, for any dark-mode code missing
   * from LIGHT_TO_DARK_COLORS, and for the two codes checked below.
   */
  public static int getBackgroundColor(String color, boolean isDarkMode) {
    if (!isValidColor(color)) return 0;

    try {
      String uppCasedColor = color.toUpperCase();
      if (!uppCasedColor.startsWith("#")) {
        uppCasedColor = "#" + uppCasedColor;
      }
      if (isDarkMode) {
        uppCasedColor = LIGHT_TO_DARK_COLORS.get(uppCasedColor);
      }


      // Checked after the mapping, so in dark mode input "#FFFFFF" becomes "#2E525280" here and
      // returns 0, and in light mode "#FFFFFF" itself returns 0.
      if ("#FFFFFF".equals(uppCasedColor) || "#2E525280".equals(uppCasedColor)) {
        return 0;
      }

      if (ZmStringUtils.Companion.isNullOrEmptyString(uppCasedColor)) {
        return 0;
      } else {
        return Color.parseColor(uppCasedColor);
      }
    } catch (Exception e) {
      return 0;
    }
  }

  /**
   * EditText用户选中文本时的行范围，主要关注 startLine
   */
  public static int[] getSelectedLineRange(EditText editText) {
    // Both bounds are 0-based line indexes and stay -1 when the selection is unset.
    int startLine = -1;
    int endLine = -1;
    Editable text = editText.getText();
    int start = Selection.getSelectionStart(text);
    int end = Selection.getSelectionEnd(text);
    String content = editText.getText().toString();
    if (start != -1 && end != -1) {
      Pattern compile;
      try {
        compile = Pattern.compile(LINE_PATTERN);
      } catch (Exception e) {
        compile = Pattern.compile(LINE_PATTERN_FALLBACK);
      }
      Matcher matcher = compile.matcher(content);
      int line = 0;
      int overallMatchEnd = 0;
      int overallMatchStart = 0;
      // Each match covers one line [start, end) including its terminator, so a cursor sitting on
      // the line break belongs to that line.
      while (matcher.find()) {
        if (start >= matcher.start() && start < matcher.end()) {
          startLine = line;
        }
        if (end >= matcher.start() && end < matcher.end()) {
          endLine = line;
        }
        overallMatchStart = matcher.start();
        overallMatchEnd = matcher.end();
        line++;
      }
      // 文本末尾空行的情况
      if (start >= overallMatchStart && startLine == -1) {
        startLine = line;
      }
      if (end >= overallMatchEnd && endLine == -1) {
        endLine = line;
      }
    }
    return new int[]{startLine, endLine};
  }

  /**
   * Same as the three-argument form with the button never disabled.
   */
  public static void updateToolbarButton(RichTextToggle<?> button, boolean checked) {
    updateToolbarButton(button, checked, false);
  }

  /**
   * Disable wins over checked: the button is greyed and made unclickable while its checked state
   * is still stored. Clickability and the color filter are reset first, so a button disabled by an
   * earlier call becomes clickable again.
   */
  public static void updateToolbarButton(RichTextToggle<?> button, boolean checked, boolean disable) {
    button.setChecked(checked);
    ImageView imageView = button.getButton();
    // setChecked has already run, so the toggle state updates even when there is no image to tint.
    if (imageView == null) return;

    Context ctx = imageView.getContext();
    if (ctx == null) return;

    imageView.setClickable(true);
    imageView.clearColorFilter();
    // The view's tag supplies the title that is inserted into each content description string.
    CharSequence title = (CharSequence) imageView.getTag();

    if (disable) {
      imageView.setColorFilter(ContextCompat.getColor(ctx, R.color.zm_v2_btn_txt_blue_disabled));
      imageView.setClickable(false);
      imageView.setContentDescription(ctx.getString(R.string.zm_richtext_menu_disable_268214, title));
    } else if (checked) {
      imageView.setColorFilter(ContextCompat.getColor(ctx, R.color.zm_v1_blue_C900));
      imageView.setContentDescription(ctx.getString(R.string.zm_richtext_menu_pressed_268214, title));
    } else {
      imageView.setColorFilter(ContextCompat.getColor(ctx, R.color.zm_v2_richtext_tool_item));
      imageView.setContentDescription(ctx.getString(R.string.zm_richtext_menu_not_pressed_268214, title));
    }
  }

  /**
   * Null and empty count as equal to each other. Otherwise the plain strings must match first,
   * then both are wrapped in RichTextSpannableBuilder so its equals compares their RichTextSpan
   * spans pairwise by start, end and flags.
   */
  public static boolean isSameRichText(CharSequence oldText, CharSequence newText) {
    boolean oldEmpty = ZmStringUtils.Companion.isNullOrEmpty(oldText);
    boolean newEmpty = ZmStringUtils.Companion.isNullOrEmpty(newText);
    if (oldEmpty && newEmpty) {
      return true;
    } else if (oldEmpty) {
      return false;
    } else if (newEmpty) {
      return false;
    }

    boolean textEquals = ZmStringUtils.Companion.equalsNullSafe(oldText.toString(), newText.toString());
    if (!textEquals) {
      return false;
    }
    RichTextSpannableBuilder oldSpannable = new RichTextSpannableBuilder(oldText);
    RichTextSpannableBuilder newSpannable = new RichTextSpannableBuilder(newText);
    return oldSpannable.equals(newSpannable);
  }

  /**
   * 当前选中行，从 0 开始
   */
  public static int getSelectedLineIndex(EditText editText) {
    // A cursor after the last terminator returns the match count, the index of the unterminated
    // last line; an unset selection returns 0.
    int index = 0;
    int start = Selection.getSelectionStart(editText.getText());
    if (start != -1) {
      String content = editText.getText().toString();
      Pattern compile;
      try {
        compile = Pattern.compile(LINE_PATTERN);
      } catch (Exception e) {
        compile = Pattern.compile(LINE_PATTERN_FALLBACK);
      }
      Matcher matcher = compile.matcher(content);
      while (matcher.find()) {
        if (start >= matcher.start() && start < matcher.end()) {
          return index;
        }
        index++;
      }
    }
    return index;
  }

  /**
   * 得到 lineIndex 行的开始点
   */
  public static int getLineStart(EditText editText, int lineIndex) {
    // Example: "ab\ncd\n" has matches [0,3) and [3,6). Index 1 gives 3, index 2 gives 6 (the empty
    // line after the last break), and index 3 or a negative index gives 0.
    int start = 0;
    String content = editText.getText().toString();
    Pattern compile;
    try {
      compile = Pattern.compile(LINE_PATTERN);
    } catch (Exception e) {
      compile = Pattern.compile(LINE_PATTERN_FALLBACK);
    }
    Matcher matcher = compile.matcher(content);
    int line = 0;
    while (matcher.find()) {
      if (lineIndex == line) {
        return matcher.start();
      }
      line++;
      // Holds the end of the latest match, which is where a following unterminated or empty final
      // line begins.
      start = matcher.end();
    }
    // 表示要找最后一行之后的那个空行
    if (lineIndex == line) {
      return start;
    }
    return 0;
  }

  /**
   * Rejects a null Editable, a negative start, reversed bounds or an end past the text; an empty
   * range such as (0,0) on empty text is valid.
   */
  public static boolean isValidRange(Editable editable, int start, int end) {
    int editableLength = editable == null ? 0 : editable.length();
    return editable != null && start >= 0 && end >= start && end <= editableLength;
  }

  /**
   * 得到 lineIndex 行的结束点
   */
  public static int getLineEnd(EditText editText, int lineIndex) {
    // The returned end includes the terminator, so for "ab\ncd" index 0 gives 3. The index equal
    // to the match count gives the text length, 5, and any other index gives 0.
    int end = 0;
    String content = editText.getText().toString();
    Pattern compile;
    try {
      compile = Pattern.compile(LINE_PATTERN);
    } catch (Exception e) {
      compile = Pattern.compile(LINE_PATTERN_FALLBACK);
    }
    Matcher matcher = compile.matcher(content);
    int line = 0;
    while (matcher.find()) {
      if (lineIndex == line) {
        return matcher.end();
      }
      line++;
    }
    // 表示要找最后一行
    if (lineIndex == line) {
      return content.length();
    }
    return 0;
  }

  /**
   * Unwraps ContextWrapper layers until it reaches an Activity to read its display metrics, then
   * rounds to the nearest pixel. Example: 10dp at density 2.75 gives 27.5 + 0.5, truncated to 28.
   * A layer that is neither an Activity nor a ContextWrapper makes the cast throw
   * ClassCastException.
   */
  public static int dpToPx(Context context, int dp) {
    DisplayMetrics displayMetrics = new DisplayMetrics();
    while (!(context instanceof Activity)) {
      ContextWrapper contextWrapper = (ContextWrapper) context;
      context = contextWrapper.getBaseContext();
    }
    Activity activity = (Activity) context;
    activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    return (int) ((dp * displayMetrics.density) + 0.5);
  }

  /**
   * Returns {width, height} in pixels of the default display of the context's window service.
   */
  public static int[] getScreenSize(Context context) {
    Point point = new Point();
    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    windowManager.getDefaultDisplay().getSize(point);
    return new int[]{point.x, point.y};
  }

  /**
   * Masks off the alpha byte by default, so 0x80FF0000 gives "#FF0000". With containsAlpha the
   * value is printed unmasked as "#80FF0000", and tripAlpha then deletes the two characters after
   * '#', giving "#FF0000" again.
   */
  public static String toHexColor(int c, boolean containsAlpha, boolean tripAlpha) {
    String colorStr = String.format("#%06X", 0xFFFFFF & c);
    if (containsAlpha) {
      colorStr = String.format("#%06X", c);
      if (tripAlpha) {
        StringBuffer sb = new StringBuffer(colorStr);
        sb.delete(1, 3);
        colorStr = sb.toString();
      }
    }
    return colorStr;
  }

  /**
   * Maps a document, content or file Uri to a filesystem path, reading the "_data" column through
   * getDataColumn where a query is needed.
   */
  public static class UriPathUtil {

    public static boolean isMediaDocument(Uri uri) {
      return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    public static boolean isExternalStorageDocument(Uri uri) {
      return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    /**
     * Document URIs are dispatched by authority. External storage "primary:rel" becomes the
     * external storage directory plus "/rel". A downloads id starting with "raw:" is itself the
     * path, and other download ids are parsed as numbers. A media id such as "image:42" queries
     * the image, video or audio table with "_id=?" bound to "42". Non-primary volumes and other
     * authorities return null.
     */
    public static String getPath(Context context, Uri uri) {
      if (DocumentsContract.isDocumentUri(context, uri)) {
        if (isExternalStorageDocument(uri)) {
          String[] parts = DocumentsContract.getDocumentId(uri).split(":");
          if ("primary".equalsIgnoreCase(parts[0])) {
            return Environment.getExternalStorageDirectory() + "/" + parts[1];
          }
        } else if (isDownloadsDocument(uri)) {
          String documentId = DocumentsContract.getDocumentId(uri);
          if (documentId.startsWith("raw:")) {
            return documentId.substring(4);
          }
          // A non-numeric document id makes Long.valueOf throw NumberFormatException, which
          // reaches the caller.
          return getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId).longValue()), null, null);
        } else if (isMediaDocument(uri)) {
          String[] parts = DocumentsContract.getDocumentId(uri).split(":");
          String type = parts[0];
          Uri contentUri = null;
          if ("image".equals(type)) {
            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
          } else if ("video".equals(type)) {
            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
          } else if ("audio".equals(type)) {
            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
          }
          return getDataColumn(context, contentUri, "_id=?", new String[]{parts[1]});
        }
      } else if ("content".equalsIgnoreCase(uri.getScheme())) {
        return getDataColumn(context, uri, null, null);
      } else {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
          return uri.getPath();
        }
      }
      return null;
    }

    /**
     * Reads "_data" from the first row only and returns null when the query gives no cursor or no
     * rows. The finally block closes the cursor on every path, including an exception from
     * getColumnIndexOrThrow.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
      Cursor cursor = null;
      String[] projection = {"_data"};
      try {
        cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
        if (cursor != null && cursor.moveToFirst()) {
          return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
        }
      } finally {
        if (cursor != null) {
          cursor.close();
        }
      }
      return null;
    }

    public static boolean isDownloadsDocument(Uri uri) {
      return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }
  }

  /**
   * Scales to reqWidth and keeps the aspect ratio, computing the height with integer math.
   * Example: 500x300 with reqWidth 1000 gives height 300*1000/500 = 600 and scale 2.0 on both
   * axes. A bitmap narrower than a fifth of reqWidth, such as width 150 for 1000, is returned
   * unchanged. A width of 0 throws ArithmeticException at the height division.
   */
  public static Bitmap scaleBitmap(Bitmap bitmap, int reqWidth) {
    int viewWidth = reqWidth;
    int bitmapWidth = bitmap.getWidth();
    int bitmapHeight = bitmap.getHeight();
    int viewHeight = (int) (bitmapHeight * viewWidth / bitmapWidth);

    Matrix matrix = new Matrix();
    float scaleWidth = ((float) viewWidth) / bitmapWidth;
    float scaleHeight = ((float) viewHeight) / bitmapHeight;

    if (bitmapWidth < viewWidth * 0.2) {//特殊处理宽度太窄的图片
      return bitmap;
    }

    matrix.postScale(scaleWidth, scaleHeight);
    return Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
  }

  /**
   * Returns a new ARGB_8888 bitmap the size of the base, with overlay drawn centered on top.
   * Example: a 100x80 base and a 20x20 overlay put it at (40, 30). A null base returns null.
   */
  public static Bitmap overlayBitmap(Bitmap bitmap, Bitmap overlay) {
    if (bitmap == null) return null;
    int x = bitmap.getWidth();
    int y = bitmap.getHeight();
    Bitmap outputBitmap = Bitmap.createBitmap(x, y, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(outputBitmap);
    canvas.drawBitmap(bitmap, 0, 0, null);
    int overlayX = overlay.getWidth();
    int overlayY = overlay.getHeight();
    canvas.drawBitmap(overlay, (x - overlayX) / 2, (y - overlayY) / 2, null);
    canvas.save();
    canvas.restore();
    return outputBitmap;
  }

  /**
   * Does nothing when view or context is null or the input method service is unavailable;
   * otherwise passes the view's window token and flags 0 to KeyboardUtil.
   */
  public static void hideSoftInput(View view, Context context) {
    if (view == null || context == null) {
      return;
    }
    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      us.zoom.contactscenter.util.keyboard.KeyboardUtil.hideSoftInput(imm, view.getWindowToken(), 0);
    }
  }

  /**
   * The bitmap is sized from the drawable's current bounds and uses RGB_565, which has no alpha
   * channel, only for opaque drawables. setBounds moves the drawable to the origin so it draws
   * inside the bitmap, and the bounds stay changed after return.
   */
  public static Bitmap drawableToBitmap(Drawable drawable) {
    int width = drawable.getBounds().width();
    int height = drawable.getBounds().height();
    Bitmap bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
    Canvas canvas = new Canvas(bitmap);
    drawable.setBounds(0, 0, width, height);
    drawable.draw(canvas);
    return bitmap;
  }

  /**
   * Turns a list of paragraph items into one styled sequence. Each item gets character spans on
   * its own text, then the chain from buildFormattedText is appended and itemTotalLength grows, so
   * heading, quote, indent and list spans set afterwards cover the item plus its chain. A null or
   * empty list gives an empty builder.
   */
  public static CharSequence buildSpannedText(List<CCFormattedText> formattedTextList) {
    SpannableStringBuilder spannableBuilder = new SpannableStringBuilder("");
    if (CollectionUtils.Companion.isEmpty(formattedTextList)) {
      return spannableBuilder;
    }
    // Ordered-list counter: each ordered item takes p and then increments it, and bullet or
    // non-list items reset it to 1. Example: ordered, ordered, plain, ordered are numbered 1, 2,
    // 1. Items skipped by the continue branches leave p unchanged, so an empty item does not
    // restart the numbering.
    int p = 1;
    for (int i = 0; i < formattedTextList.size(); i++) {
      CCFormattedText formattedText = formattedTextList.get(i);
      // Items with null or empty text are skipped together with any chain they carry.
      if (ZmStringUtils.Companion.isNullOrEmptyString(formattedText.getText())) {
        continue;
      }

      // 不渲染最后的空行
      if (i == formattedTextList.size() - 1
          && isNewLine(formattedText.getText())) {
        // A final item that is exactly "\n" is dropped, so the result has no trailing blank line.
        continue;
      }

      SpannableStringBuilder itemStringBuilder = new SpannableStringBuilder(formattedText.getText());
      int itemTotalLength = itemStringBuilder.length();
      if (formattedText.isBold()) {
        BoldSpan b = new BoldSpan();
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps these character spans from growing over the chain text
        // appended at the end later.
        itemStringBuilder.setSpan(b, 0, itemTotalLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      if (formattedText.isItalic()) {
        ItalicSpan italicStyle = new ItalicSpan();
        itemStringBuilder.setSpan(italicStyle, 0, itemTotalLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      if (formattedText.isStrikethrough()) {
        StrikeThroughStyleSpan s = new StrikeThroughStyleSpan();
        itemStringBuilder.setSpan(s, 0, itemTotalLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      if (formattedText.isUnderline()) {
        UnderlineStyleSpan u = new UnderlineStyleSpan();
        itemStringBuilder.setSpan(u, 0, itemTotalLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      if (!ZmStringUtils.Companion.isNullOrEmptyString(formattedText.getColor())) {
        TextColorSpan fontColorStyle = new TextColorSpan(formattedText.getColor());
        itemStringBuilder.setSpan(fontColorStyle, 0, itemTotalLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      if (!ZmStringUtils.Companion.isNullOrEmptyString(formattedText.getBackgroundColor())) {
        HighlightSpan backgroundColorStyle = new HighlightSpan(formattedText.getBackgroundColor());
        itemStringBuilder.setSpan(backgroundColorStyle, 0, itemTotalLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      if (formattedText.getFontSize() != ICCFormatedFontSize.ICCFormatedFontSizeDefault) {
        FontSizeSpan s = new FontSizeSpan(formattedText.getFontSize().getValue());
        itemStringBuilder.setSpan(s, 0, itemTotalLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      if (formattedText.isLink()) {
        URLSpan urlSpan = new URLSpan(formattedText.getLinkUrl());
        itemStringBuilder.setSpan(urlSpan, 0, itemTotalLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      if (formattedText.getNextFormatText() != null) {
        // Passing isLast lets the chain drop its own trailing "\n". The whole chain is skipped
        // when this is the last item and the chain renders to exactly "\n".
        CharSequence nextStringBuilder = buildFormattedText(formattedText.getNextFormatText(), i == formattedTextList.size() - 1);
        if (i != formattedTextList.size() - 1 || !isNewLine(nextStringBuilder)) {
          itemStringBuilder.append(nextStringBuilder);
          // Extending the length here is what makes the paragraph spans below cover the appended
          // chain.
          itemTotalLength += nextStringBuilder.length();
        }
      }
      if (formattedText.isHeader()) {
        HeadingSpan ccHeaderCharacterStyle = new HeadingSpan(formattedText.getHeaderType());
        itemStringBuilder.setSpan(ccHeaderCharacterStyle, 0, itemTotalLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (i != formattedTextList.size() - 1 && !isNewLine((CharSequence) formattedText.getText())) {
          formattedText.getNextFormatText();
        }
      }
      if (formattedText.isQuote()) {
        BlockQuoteSpan ccQuoteCharacterStyle = new BlockQuoteSpan();
        itemStringBuilder.setSpan(ccQuoteCharacterStyle, 0, itemTotalLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (i != formattedTextList.size() - 1 && !isNewLine((CharSequence) formattedText.getText())) {
          formattedText.getNextFormatText();
        }
      }
      if (formattedText.isIndent() && formattedText.getIndentCont() >= 0) {
        IndentSpan ccIndentCharacterStyle = new IndentSpan(formattedText.getIndentCont());
        itemStringBuilder.setSpan(ccIndentCharacterStyle, 0, itemTotalLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (i != formattedTextList.size() - 1 && !isNewLine((CharSequence) formattedText.getText())) {
          formattedText.getNextFormatText();
        }
      }
      if (formattedText.isList()) {
        if (formattedText.getListType() == ICCFormatedListType.ICCFormatedListOrdered) {
          // The number is fixed from p when the span is created, so later changes to p do not
          // renumber earlier items.
          NumberedListSpan ccOrderedListCharacterStyle = new NumberedListSpan(p);
          itemStringBuilder.setSpan(ccOrderedListCharacterStyle, 0, itemTotalLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          p++;
          if (i != formattedTextList.size() - 1 && !isNewLine((CharSequence) formattedText.getText())) {
            formattedText.getNextFormatText();
          }
        } else if (formattedText.getListType() == ICCFormatedListType.ICCFormatedListBullet) {
          BulletItemSpan ccUnorderListCharacterStyle = new BulletItemSpan();
          itemStringBuilder.setSpan(ccUnorderListCharacterStyle, 0, itemTotalLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          p = 1;
          if (i != formattedTextList.size() - 1 && !isNewLine((CharSequence) formattedText.getText())) {
            formattedText.getNextFormatText();
          }
        }
      } else {
        p = 1;
      }
      // Appending keeps the item's spans, shifted to their new offsets in the result.
      spannableBuilder.append(itemStringBuilder);
    }
    return spannableBuilder;
  }

  /**
   * Renders one segment and then, recursively, every segment after it in the getNextFormatText
   * chain, so recursion depth equals the chain length. A null segment gives an empty builder.
   * Quote, indent and heading spans cover only this segment's own text, and no list span is ever
   * set here.
   */
  public static CharSequence buildFormattedText(CCFormattedText formattedText, boolean isLast) {
    SpannableStringBuilder spannableBuilder = new SpannableStringBuilder("");
    if (null == formattedText) {
      return spannableBuilder;
    }

    SpannableStringBuilder itemStringBuilder = new SpannableStringBuilder(formattedText.getText());
    int itemTotalLength = itemStringBuilder.length();
    if (formattedText.isBold()) {
      BoldSpan b = new BoldSpan();
      itemStringBuilder.setSpan(b, 0, itemTotalLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    if (formattedText.isItalic()) {
      ItalicSpan i = new ItalicSpan();
      itemStringBuilder.setSpan(i, 0, itemTotalLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    if (formattedText.isStrikethrough()) {
      StrikeThroughStyleSpan s = new StrikeThroughStyleSpan();
      itemStringBuilder.setSpan(s, 0, itemTotalLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    if (formattedText.isUnderline()) {
      UnderlineStyleSpan u = new UnderlineStyleSpan();
      itemStringBuilder.setSpan(u, 0, itemTotalLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    if (!ZmStringUtils.Companion.isNullOrEmptyString(formattedText.getColor())) {
      TextColorSpan fontColor = new TextColorSpan(formattedText.getColor());
      itemStringBuilder.setSpan(fontColor, 0, itemTotalLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    if (!ZmStringUtils.Companion.isNullOrEmptyString(formattedText.getBackgroundColor())) {
      HighlightSpan backgroundColorStyle = new HighlightSpan(formattedText.getBackgroundColor());
      itemStringBuilder.setSpan(backgroundColorStyle, 0, itemTotalLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    if (formattedText.getFontSize() != ICCFormatedFontSize.ICCFormatedFontSizeDefault) {
      FontSizeSpan s = new FontSizeSpan(formattedText.getFontSize().getValue());
      itemStringBuilder.setSpan(s, 0, itemTotalLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    if (formattedText.isLink()) {
      URLSpan urlSpan = new URLSpan(formattedText.getLinkUrl());
      itemStringBuilder.setSpan(urlSpan, 0, itemTotalLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    if (formattedText.isQuote()) {
      BlockQuoteSpan ccQuoteCharacterStyle = new BlockQuoteSpan();
      itemStringBuilder.setSpan(ccQuoteCharacterStyle, 0, itemTotalLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    if (formattedText.isIndent() && formattedText.getIndentCont() >= 0) {
      IndentSpan ccIndentCharacterStyle = new IndentSpan(formattedText.getIndentCont());
      itemStringBuilder.setSpan(ccIndentCharacterStyle, 0, itemTotalLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    if (formattedText.isHeader()) {
      HeadingSpan ccHeaderCharacterStyle = new HeadingSpan(formattedText.getHeaderType());
      itemStringBuilder.setSpan(ccHeaderCharacterStyle, 0, itemTotalLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    if (formattedText.getNextFormatText() != null) {
      CharSequence nextStringBuilder = buildFormattedText(formattedText.getNextFormatText(), isLast);
      // The rest of the chain is appended unless this is the last item's chain, it renders to
      // exactly "\n", and the next segment ends the chain; so only a lone newline at the very end
      // is dropped.
      if (!isLast
          || !isNewLine(nextStringBuilder)
          || formattedText.getNextFormatText().getNextFormatText() != null) {
        itemStringBuilder.append(nextStringBuilder);
      }
    }
    return itemStringBuilder;
  }

  /**
   * True only for a single "\n"; null, empty text, longer text or any other single character gives
   * false.
   */
  public static boolean isNewLine(CharSequence text) {
    if (ZmStringUtils.Companion.isNullOrEmpty(text)) {
      return false;
    }
    return text.length() <= 1 && text.charAt(0) == NEW_LINE_CHAR;
  }
}
