package android.support.v7.c.a;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatDrawableManager;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

public final class b {
  /**
   * One TypedValue per thread is reused by inflateColorStateList(), so a lookup allocates at most
   * once per thread and needs no lock.
   */
  private static final ThreadLocal<TypedValue> threadTypedValue = new ThreadLocal();
  /**
   * Keys are held weakly, so a context's cached lists go away once the context is collected. Every
   * read and write of this map holds lock colorStateCacheLock.
   */
  private static final WeakHashMap<Context, SparseArray<ColorStateListCacheEntry>>
      colorStateCaches = new WeakHashMap(0);
  private static final Object colorStateCacheLock = new Object();

  /**
   * On API 23 and up the platform resolves the list. Below that, a cached list is returned if its
   * configuration still matches. Otherwise the list is inflated from XML and cached. Plain color
   * values go to ContextCompat.getColorStateList instead.
   */
  public static ColorStateList getColorStateList(Context context, int colorStateListId) {
    ColorStateList colorStateList;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      colorStateList = context.getColorStateList(colorStateListId);
    } else {
      colorStateList = getCachedColorStateList(context, colorStateListId);
      if (colorStateList == null) {
        colorStateList = inflateColorStateList(context, colorStateListId);
        if (colorStateList != null) {
          synchronized (colorStateCacheLock) {
            SparseArray<ColorStateListCacheEntry> entries =
                colorStateCaches.get(context);
            if (entries == null) {
              entries = new SparseArray();
              colorStateCaches.put(context, entries);
            }
            // SparseArray.append replaces an existing key, so a duplicate id overwrites the older
            // entry.
            entries.append(colorStateListId,
                new ColorStateListCacheEntry(colorStateList,
                    context.getResources().getConfiguration()));
          }
        } else {
          colorStateList = ContextCompat.getColorStateList(context, colorStateListId);
        }
      }
    }
    return colorStateList;
  }

  public static Drawable getDrawable(Context context, int drawableId) {
    return AppCompatDrawableManager.get().getDrawable(context, drawableId);
  }

  /**
   * Returns null for a color int or any inflation failure. That null tells getColorStateList() to
   * take its fallback path.
   */
  private static ColorStateList inflateColorStateList(Context context, int resId) {
    Resources r = context.getResources();
    TypedValue typedValue = threadTypedValue.get();
    if (typedValue == null) {
      typedValue = new TypedValue();
      threadTypedValue.set(typedValue);
    }
    // Passing true resolves references, so the type checked below is the type of the final value.
    r.getValue(resId, typedValue, true);
    // Plain color values are not inflated from XML
    boolean isColorInt =
        (typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT)
            && (typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT);

    if (isColorInt) {
      return null;
    }
    Resources resources = context.getResources();
    XmlResourceParser xml = resources.getXml(resId);
    try {
      return android.support.v4.content.res.ColorStateListInflaterCompat.createFromXml(resources, xml, context.getTheme());
    } catch (Exception e) {
      // Inflation failures yield null so the caller falls back
      return null;
    }
  }

  /**
   * A cached list is returned only while the current configuration equals the one it was inflated
   * under. A mismatched entry is removed so the next inflation replaces it.
   */
  private static ColorStateList getCachedColorStateList(Context context, int resId) {
    synchronized (colorStateCacheLock) {
      SparseArray<ColorStateListCacheEntry> entries = colorStateCaches.get(context);
      if ((entries != null) && (entries.size() > 0)) {
        ColorStateListCacheEntry entry = entries.get(resId);
        if (entry != null) {
          if (entry.configuration.equals(context.getResources().getConfiguration())) {
            return entry.value;
          }
          entries.remove(resId);
        }
      }
    }
    return null;
  }

  // Cached color state list together with the configuration it was inflated for
  private static final class ColorStateListCacheEntry {
    final ColorStateList value;
    final Configuration configuration;

    ColorStateListCacheEntry(ColorStateList colorStateList, Configuration configuration) {
      this.value = colorStateList;
      this.configuration = configuration;
    }
  }
}
