/*
 * Turns arrays into text. getArrayDimension and getType read the default toString of an array,
 * such as "[[I@" followed by a hash code: they count the leading '[' characters and read the type
 * letter after the last one. arrayToString formats a one-dimensional array as "[a,\tb]" and
 * returns its length; arrayToObject applies it to each row of a two-dimensional array.
 * traverseArray walks arrays of any depth recursively, printing each innermost array with
 * Arrays.toString. Elements of object arrays go through SystemUtil.objectToString.
 */
package com.draremex.yijian.utils;

import android.util.Pair;

import java.util.Arrays;

public final class ArrayUtil {
    /**
     * Get array dimension
     *
     * @param object target
     * @return dimension
     */
    public static int getArrayDimension(Object object) {
        // For "[[I@..." the loop counts two '[' and stops at 'I', giving 2; a non-array whose
        // toString starts with '[', such as a List's "[a, b]", gives 1.
        int dimension = 0;
        for (int i = 0; i < object.toString().length(); i++) {
            if (object.toString().charAt(i) == '[') {
                dimension++;
            } else {
                break;
            }
        }
        return dimension;
    }

    /**
     * Convert a two-dimensional array to one "[,]" line per row
     *
     * @param who target object
     * @return ((height, width), rows)
     */
    public static Pair<Pair<Integer, Integer>, String> arrayToObject(Object who) {
        StringBuilder sb = new StringBuilder();
        int width;
        int height;
        if (who instanceof int[][]) {
            int[][] ints = (int[][]) who;
            height = ints.length;
            // Width comes from the first row only, so ragged rows report that row's length, and an
            // empty array gives width 0.
            width = height == 0 ? 0 : ints[0].length;
            for (int[] each : ints) {
                sb.append(arrayToString(each).second).append("\n");
            }
        } else if (who instanceof byte[][]) {
            byte[][] bytes = (byte[][]) who;
            height = bytes.length;
            width = height == 0 ? 0 : bytes[0].length;
            for (byte[] each : bytes) {
                sb.append(arrayToString(each).second).append("\n");
            }
        } else if (who instanceof short[][]) {
            short[][] shorts = (short[][]) who;
            height = shorts.length;
            width = height == 0 ? 0 : shorts[0].length;
            for (short[] each : shorts) {
                sb.append(arrayToString(each).second).append("\n");
            }
        } else if (who instanceof long[][]) {
            long[][] longs = (long[][]) who;
            height = longs.length;
            width = height == 0 ? 0 : longs[0].length;
            for (long[] each : longs) {
                sb.append(arrayToString(each).second).append("\n");
            }
        } else if (who instanceof float[][]) {
            float[][] floats = (float[][]) who;
            height = floats.length;
            width = height == 0 ? 0 : floats[0].length;
            for (float[] each : floats) {
                sb.append(arrayToString(each).second).append("\n");
            }
        } else if (who instanceof double[][]) {
            double[][] doubles = (double[][]) who;
            height = doubles.length;
            width = height == 0 ? 0 : doubles[0].length;
            for (double[] each : doubles) {
                sb.append(arrayToString(each).second).append("\n");
            }
        } else if (who instanceof boolean[][]) {
            boolean[][] booleans = (boolean[][]) who;
            height = booleans.length;
            width = height == 0 ? 0 : booleans[0].length;
            for (boolean[] each : booleans) {
                sb.append(arrayToString(each).second).append("\n");
            }
        } else if (who instanceof char[][]) {
            char[][] chars = (char[][]) who;
            height = chars.length;
            width = height == 0 ? 0 : chars[0].length;
            for (char[] each : chars) {
                sb.append(arrayToString(each).second).append("\n");
            }
        } else {
            // Any other value is cast to Object[][], so an array like String[][] works but a
            // non-array or a one-dimensional array throws ClassCastException.
            Object[][] os = (Object[][]) who;
            height = os.length;
            width = height == 0 ? 0 : os[0].length;
            for (Object[] each : os) {
                sb.append(arrayToString(each).second).append("\n");
            }
        }
        // For example, int[][]{{1,2},{3}} gives ((2, 2), "[1,\t2]\n[3]\n").
        return Pair.create(Pair.create(height, width), sb.toString());
    }

    /**
     * return the string format of "[,]"
     *
     * @param who target object
     * @return [,]-result
     */
    public static Pair arrayToString(Object who) {
        // Returns a raw Pair of the Integer length and the formatted String; callers read .second
        // for the text.
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        int length;
        if (who instanceof int[]) {
            int[] ints = (int[]) who;
            length = ints.length;
            for (int each : ints) {
                sb.append(each).append(",\t");
            }
        } else if (who instanceof byte[]) {
            byte[] bytes = (byte[]) who;
            length = bytes.length;
            for (byte each : bytes) {
                sb.append(each).append(",\t");
            }
        } else if (who instanceof short[]) {
            short[] shorts = (short[]) who;
            length = shorts.length;
            for (short each : shorts) {
                sb.append(each).append(",\t");
            }
        } else if (who instanceof long[]) {
            long[] longs = (long[]) who;
            length = longs.length;
            for (long each : longs) {
                sb.append(each).append(",\t");
            }
        } else if (who instanceof float[]) {
            float[] floats = (float[]) who;
            length = floats.length;
            for (float each : floats) {
                sb.append(each).append(",\t");
            }
        } else if (who instanceof double[]) {
            double[] doubles = (double[]) who;
            length = doubles.length;
            for (double each : doubles) {
                sb.append(each).append(",\t");
            }
        } else if (who instanceof boolean[]) {
            boolean[] booleans = (boolean[]) who;
            length = booleans.length;
            for (boolean each : booleans) {
                sb.append(each).append(",\t");
            }
        } else if (who instanceof char[]) {
            char[] chars = (char[]) who;
            length = chars.length;
            for (char each : chars) {
                sb.append(each).append(",\t");
            }
        } else {
            // Arrays of primitive rows such as int[][] are also Object[], so they land here and
            // each row is passed to SystemUtil.objectToString.
            Object[] os = (Object[]) who;
            length = os.length;
            for (Object each : os) {
                sb.append(SystemUtil.objectToString(each)).append(",\t");
            }
        }
        // empty arrays have no trailing ",\t" to replace
        if (length == 0) {
            return Pair.create(length, sb.append("]").toString());
        }
        // This replaces the final ",\t" with "]", for example "[1,\t2,\t" becomes "[1,\t2]".
        return Pair.create(length, sb.replace(sb.length() - 2, sb.length(), "]").toString());
    }

    /**
     * Check whether it is an array
     *
     * @param object the target
     * @return true or false
     */
    public static boolean isArray(Object object) {
        // Throws NullPointerException for null.
        return object.getClass().isArray();
    }

    /**
     * Get the array's type
     *
     * @param object the target array object
     * @return L B S I J F D C Z.
     */
    public static char getType(Object object) {
        // c stays the zero char when the object is not an array.
        char c = 0;
        if (isArray(object)) {
            String objStr = object.toString();
            // For "[[J@..." the last '[' is at index 1, so the letter read is 'J'; object arrays
            // such as String[] give 'L'.
            int startIndex = objStr.lastIndexOf("[");
            c = objStr.substring(startIndex + 1, startIndex + 2).charAt(0);
        }
        return c;
    }

    /**
     * Append the array contents
     *
     * @param result
     * @param object
     */
    private static void traverseArray(StringBuilder result, Object object) {
        // A non-array leaf is appended with no newline after it.
        if (!isArray(object)) {
            result.append(object.toString());
        } else if (getArrayDimension(object) == 1) {
            // A type letter not listed here, such as 'C' for char[], appends nothing.
            switch (getType(object)) {
                case 'L':
                    result.append(Arrays.toString((Object[]) object)).append("\n");
                    break;
                case 'B':
                    result.append(Arrays.toString((byte[]) object)).append("\n");
                    break;
                case 'Z':
                    result.append(Arrays.toString((boolean[]) object)).append("\n");
                    break;
                case 'S':
                    result.append(Arrays.toString((short[]) object)).append("\n");
                    break;
                case 'D':
                    result.append(Arrays.toString((double[]) object)).append("\n");
                    break;
                case 'F':
                    result.append(Arrays.toString((float[]) object)).append("\n");
                    break;
                case 'J':
                    result.append(Arrays.toString((long[]) object)).append("\n");
                    break;
                case 'I':
                    result.append(Arrays.toString((int[]) object)).append("\n");

                default:
                    break;
            }
        } else {
            // An array of two or more dimensions is an Object[] of sub-arrays, so each call goes
            // one level down; an int[2][3] of zeros prints "[0, 0, 0]" twice, once per line.
            Object[] os = (Object[]) object;
            for (int i = 0; i < os.length; i++) {
                traverseArray(result, os[i]);
            }
        }
    }

    /**
     * @param object target object
     * @return result string
     */
    public static String traverseArray(Object object) {
        StringBuilder result = new StringBuilder();
        traverseArray(result, object);
        return result.toString();
    }
}
