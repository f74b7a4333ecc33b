/*
 * Finds a chain of references from a root object to an object the matcher accepts, using
 * depth-first reflection over fields, weak references and collection, map and array elements.
 * findLeakPath first replays a path cached for the same options key and falls back to a full
 * search if that fails. In the full search, searchFields and searchNode recurse into each other
 * and share a SearchState. Its visited set stops cycles, and its PathTracker records the fields on
 * the current path for each nesting level. After a full-search hit, that tracker is cached so
 * searchPath can later walk the same fields level by level through collection elements.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.app.Activity;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ObjectGraphScanner {
  public final String TAG = StringFog.decrypt("", "");

  /**
   * Maps a ScanOptions key, whose type is set to the target class, to the PathTracker of a
   * successful search; findLeakPath removes an entry when replaying it fails.
   */
  public final HashMap cache = new HashMap();

  public final ReferencePath searchFields(
      Object source, SearchState searchState, int currentDepth, ReferenceNode lastReferenceNode) {
    // Stops at the depth equal to skipDepth, on null, and on objects already entered, which keeps
    // reference cycles from recursing forever.
    if (currentDepth == searchState.options.key.skipDepth
        || source == null
        || searchState.visited.contains(source)) {
      return null;
    }

    // An Activity is scanned only when it is the root; deeper ones are treated as dead ends.
    if (currentDepth > 0 && (source instanceof Activity)) {
      return null;
    }

    // Marked before its fields are scanned, so a field pointing back to this object is rejected by
    // searchNode.
    searchState.visited.add(source);

    try {
      Field[] fields;

      ScanConfig config = searchState.options.config;
      if (config != null) {
        fields = ConfigProvider.get().fieldCollector.collectFields(
            source.getClass(), true, -1, config.fieldFilters);
      } else {
        Class<?> cls = source.getClass();
        // Superclass fields are merged only when allowsDepth admits this depth for
        // superclassMinDepth; otherwise the count is 0 and only the class's own fields are used.
        // The loop stops at the count or when getSuperclass runs out, so a negative count never
        // equals i and merges every ancestor. Subclass fields stay first in the merged array.
        int superclassCount =
            ScanOptions.allowsDepth(
                    currentDepth, searchState.options.key.superclassMinDepth)
                ? searchState.options.key.superclassCount
                : 0;
        // Get declared fields first
        fields = cls.getDeclaredFields();
        // Search in super classes
        for (int i = 0; cls != null && i != superclassCount; i++) {
          cls = cls.getSuperclass();
          if (cls != null) {
            Field[] superFields = cls.getDeclaredFields();
            // Add superclass fields
            Field[] merged = new Field[fields.length + superFields.length];
            System.arraycopy(fields, 0, merged, 0, fields.length);
            System.arraycopy(superFields, 0, merged, fields.length, superFields.length);
            fields = merged;
          }
        }
      }

      PathTracker tracker = searchState.tracker;

      for (Field field : fields) {
        field.setAccessible(true);

        ((List) tracker.levels.get(tracker.currentLevel)).add(field);

        // The field was pushed onto the current tracker level just above before descending. It is
        // popped below only when no result is returned, so after a first-hit search the levels
        // hold exactly the fields leading to the match.
        ReferenceNode referenceNode =
            new ReferenceNode(field, source, lastReferenceNode);

        ReferencePath res = searchNode(referenceNode, searchState, currentDepth);
        // In findAll mode, searchNode collects hits in searchState and the loop continues;
        // otherwise the first hit ends the scan.
        if (res != null && !searchState.findAll) {
          return res;
        }

        ((List) tracker.levels.get(tracker.currentLevel)).remove(field);
      }
    } catch (Throwable e) {
      // Any failure, such as a field that cannot be made accessible, is logged, and this object
      // yields no path.
      Logger.logError(TAG, TAG, StringFog.decrypt("", ""), e, null, false);
    }

    return null;
  }

  public final ReferencePath searchNode(
      ReferenceNode node, SearchState searchState, int currentDepth) {
    Object value = node.getValue();
    // Objects already entered or already matched are skipped, so in findAll mode each matching
    // object is recorded once.
    if (searchState.visited.contains(value) || searchState.matchedObjects.contains(value)) {
      return null;
    }

    if (ScanOptions.allowsDepth(currentDepth, searchState.options.key.matchDepth)) {
      boolean matched = false;
      try {
        // The matcher receives the whole node, not just its value; an exception from the matcher
        // counts as no match.
        matched = searchState.options.matcher.matches(node);
      } catch (Exception ignored) {
      }
      if (matched) {
        // The node is returned in both modes; in findAll mode the caller ignores it and relies on
        // matchedNodes.
        if (searchState.findAll) {
          searchState.matchedNodes.add(node);
          searchState.matchedObjects.add(value);
        }
        return node;
      }
    }

    // A live weak referent whose class passes followTypes is scanned one level deeper with this
    // node as its parent. Its result is returned directly, skipping the checks below for the
    // WeakReference object itself.
    if (value instanceof WeakReference) {
      WeakReference weakRef = (WeakReference) value;
      if (weakRef.get() != null
          && ScanOptions.allowsDepth(
                  currentDepth, searchState.options.key.weakRefDepth)) {

        Object referent = weakRef.get();
        boolean followRef =
            referent != null
                && TypeFilter.matches(referent.getClass(), searchState.options.key.followTypes);
        if (followRef) {
          return searchFields(weakRef.get(), searchState, currentDepth + 1, node);
        }
      }
    }

    boolean followRef =
        value != null
            && TypeFilter.matches(value.getClass(), searchState.options.key.followTypes);
    if (followRef) {
      return searchFields(value, searchState, currentDepth + 1, node);
    } else {
      // Values that are not followed can be marked visited, so later references to them are
      // skipped without testing the matcher again.
      if (searchState.options.key.markVisited && value != null) {
        searchState.visited.add(value);
      }
    }

    // Element expansion is gated per kind by depth limits. Elements are searched at the same
    // depth, so depth grows only when an object's fields are entered.
    List elements = toElementList(value,
        ScanOptions.allowsDepth(currentDepth, searchState.options.key.collectionLimit),
        ScanOptions.allowsDepth(currentDepth, searchState.options.key.mapLimit),
        ScanOptions.allowsDepth(currentDepth, searchState.options.key.arrayLimit)
    );

    PathTracker tracker = searchState.tracker;
    ReferencePath res = null;

    if (elements != null) {
      for (Object o : elements) {
        ReferenceNode referenceNode = null;
        if (value != null) {
          if (value instanceof Collection) {
            referenceNode =
                new ReferenceNode((Collection) value, o, node);
          } else if (value instanceof Map) {
            referenceNode =
                new ReferenceNode((Map) value, o, node);
          } else if (value.getClass().isArray()) {
            referenceNode =
                new ReferenceNode(new ArrayList(Arrays.asList((Object[]) value)), o, node);
          }
        }

        // open a new path level for the element
        tracker.levels.add(++tracker.currentLevel, new ArrayList());

        // Each element is searched inside a new tracker level pushed just above. The level is
        // popped afterwards unless a first hit is being returned, so the level count matches the
        // container nesting on the path.
        res = searchNode(referenceNode, searchState, currentDepth);
        if (res != null && !searchState.findAll) {
          return res;
        }

        tracker.levels.remove(tracker.currentLevel);
        tracker.currentLevel--;
      }
    }

    // In findAll mode this is the result of the last element only, or null when nothing was
    // expanded.
    return res;
  }

  /**
   * Returns a new list copy, or null when the value is null, of no enabled kind, or a primitive
   * array. A map yields its values first, then its keys, so {k=v} gives [v, k].
   */
  public static ArrayList toElementList(Object value,
      boolean shouldHandleCollections, boolean shouldHandleMaps, boolean shouldHandleArrays) {
    if (value != null) {
      if (value instanceof Collection && shouldHandleCollections) {
        return new ArrayList((Collection) value);
      } else if (value instanceof Object[] && shouldHandleArrays) {
        return new ArrayList(Arrays.asList((Object[]) value));
      } else if (value instanceof Map && shouldHandleMaps) {
        Map map = (Map) value;
        ArrayList elements = new ArrayList(map.values());
        elements.addAll(map.keySet());

        return elements;
      }
    }

    return null;
  }

  /**
   * Walks from cls up the superclass chain, stopping before Object, and returns the first String
   * field value whose entire text matches regex. Subclass fields are checked before inherited
   * ones, and unreadable fields are skipped. Returns null when nothing matches or cls is null.
   */
  public static String findStringFieldValue(Object obj, Class cls, String regex) {
    String value = null;
    if (cls != null && !cls.equals(Object.class)) {
      ArrayList<Field> fields = new ArrayList<>();
      for (Field field : cls.getDeclaredFields()) {
        Class<?> fieldType = field.getType();
        if (fieldType.equals(String.class)) {
          fields.add(field);
        }
      }

      for (Field field : fields) {
        field.setAccessible(true);

        try {
          String tempValue = (String) field.get(obj);
          if (tempValue != null) {
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(tempValue);
            if (matcher.matches()) {
              return tempValue;
            }
          }
        } catch (Exception ignored) {

        }
      }

      value = findStringFieldValue(obj, cls.getSuperclass(), regex);
    }

    return value;
  }

  // Follows a cached field path level by level through collection elements.
  public final ReferencePath searchPath(
         ReferencePath referenceNode, PathTracker tracker, int navigationIndex) {
    // Past the last recorded level, the current node is the answer. findLeakPath starts this at
    // level 1 because level 0 holds the fields read from the root itself.
    if (navigationIndex >= tracker.levels.size()) {
      return referenceNode;
    }

    List<Field> fields = (List<Field>) tracker.levels.get(navigationIndex);

    Object obj = ((ReferenceNode)referenceNode).getValue();
    // Every level after the first begins inside a container, so a value that is not a collection,
    // map or object array ends the replay with null.
    List elements = toElementList(obj, true, true, true);
    if (elements == null) {
      Logger.logWarning(TAG, StringFog.decrypt("", "") + (obj != null ? obj.getClass() : null));
      return null;
    }

    // Elements are tried in order, and the first element whose whole field chain resolves
    // continues to the next level.
    for (Object element : elements) {
      try {
        ReferenceNode nextReferenceNode = null;
        if (obj != null) {
          if (obj instanceof Collection) {
            nextReferenceNode =
                new ReferenceNode((Collection) obj, element, (ReferenceNode) referenceNode);
          } else if (obj instanceof Map) {
            nextReferenceNode =
                new ReferenceNode((Map) obj, element, (ReferenceNode) referenceNode);
          } else if (obj.getClass().isArray()) {
            nextReferenceNode =
                new ReferenceNode(new ArrayList(Arrays.asList((Object[]) obj)), element, (ReferenceNode) referenceNode);
          }
        }

        // For each element, the level's fields are followed with WeakReference fields replaced by
        // their referent. A null along the chain or a field foreign to the element's class throws,
        // and that element is skipped.
        Object current = element;
        for (Field field : fields) {
          Object next =
              WeakReference.class.isAssignableFrom(field.getType())
                  ? ((WeakReference) field.get(current)).get()
                  : field.get(current);
          nextReferenceNode = new ReferenceNode(field, current, nextReferenceNode);
          current = next;
        }

        if (nextReferenceNode != null) {
          return searchPath(nextReferenceNode, tracker, navigationIndex + 1);
        }
      } catch (Exception ex) {

      }
    }

    return null;
  }

  public final ReferencePath findLeakPath(Object target, ScanOptions options) {
    long startTime = System.currentTimeMillis();
    // The target's class is written into the options key before the lookup, so cached paths are
    // kept per target class as well as per option values.
    options.key.type = target.getClass();
    PathTracker cachedPath = (PathTracker) cache.get(options.key);

    if (cachedPath != null) {
      ReferencePath res = null;

      try {
        ReferenceNode navigationObj = null;
        Object tempTarget = target;
        // Replays level 0 on the target itself, building the node chain field by field; an
        // exception here, such as a null midway, leaves res null.
        for (Field field : ((List<Field>) cachedPath.levels.get(0))) {
          Object next =
              WeakReference.class.isAssignableFrom(field.getType())
                  ? ((WeakReference) field.get(tempTarget)).get()
                  : field.get(tempTarget);
          navigationObj = new ReferenceNode(field, tempTarget, navigationObj);
          tempTarget = next;
        }

        res = searchPath(navigationObj, cachedPath, 1);
      } catch (Exception e) {
        Logger.logError(TAG, TAG, StringFog.decrypt("", ""), e, null, false);
      }

      if (res != null) {
        boolean matched = false;
        try {
          // A replayed path is accepted only if the matcher still accepts its end node; otherwise
          // the cache entry is removed and a full search runs.
          matched = options.matcher.matches(res);
        } catch (Exception ignored) {
        }
        if (matched) {
          logResult(res, target,
              StrBuilder.build("", "",
                  new StringBuilder().append(StringFog.decrypt("", "")).append(System.currentTimeMillis() - startTime)));
          return res;
        }
      }

      Logger.logWarning(TAG, target + StringFog.decrypt("", ""));
      cache.remove(options.key);
    }

    SearchState searchState = new SearchState(options);

    // The full search starts at depth 0 with no parent node.
    ReferencePath res = searchFields(target, searchState, 0, null);

    if (res != null) {
      logResult(res, target,
          StrBuilder.build("", "",
              new StringBuilder().append(StringFog.decrypt("", ""))
                  .append(System.currentTimeMillis() - startTime).append(StringFog.decrypt("", ""))
                  .append(searchState.visited.size())));
      // Stores the tracker for replay by the next call with an equal key; in first-hit mode its
      // levels hold the fields of the found path.
      cache.put(options.key, searchState.tracker);
    } else {
      logResult(null, target,
          StrBuilder.build("", "",
              new StringBuilder().append(StringFog.decrypt("", ""))
                  .append(System.currentTimeMillis() - startTime).append(StringFog.decrypt("", ""))
                  .append(searchState.visited.size())));
    }

    return res;
  }

  /**
   * Logs the target with the message and, when a path was found, the value at the path's end node.
   */
  public final void logResult(ReferencePath path, Object target, String log) {
    if (path != null) {
      Logger.logInfo(
          TAG,
          MessageBuilder.appendMessage("", "", new StringBuilder().append(target), log)
              .append(StringFog.decrypt("", ""))
              .append(((ReferenceNode) path).getValue())
              .toString());
    } else {
      Logger.logInfo(TAG, target + StringFog.decrypt("", "") + log);
    }
  }
}
