/*
 * Orders two values by keeping a three-way result in one field, so one instance can compare
 * several pairs in turn and the first non-zero outcome wins. Nulls sort first, non-array values
 * use their own compareTo, and arrays of each primitive type or of objects are ordered by length
 * first and then element by element. Object arrays recurse through compareValues, so nested arrays
 * and null elements follow the same rules.
 */
package compare;

/**
 * Accumulates a comparison of two values; arrays are compared by length first and then
 * element by element, stopping at the first difference.
 */
public final class ArrayComparator {
    /**
     * Negative when the left side sorts first, positive when the right does, zero while everything
     * compared so far is equal; once non-zero it stays fixed, because compareValues returns at
     * once.
     */
    public int result;

    /**
     * When left is an array, right is cast to the same array type, so both must share it; when
     * left is not an array, it must be a Comparable that accepts right.
     */
    public final void compareValues(Object left, Object right) {
        // An earlier difference decides the outcome, so reusing the instance for a fresh
        // comparison needs result set back to zero.
        if (result != 0) {
            return;
        }
        if (left == right) {
            return;
        }
        // A null on one side sorts first: a null left gives -1, and a null right against a
        // non-null left gives 1.
        if (left == null) {
            result = -1;
            return;
        }
        if (right == null) {
            result = 1;
            return;
        }
        if (left.getClass().isArray()) {
            if (left instanceof long[]) {
                long[] leftArray = (long[]) left;
                long[] rightArray = (long[]) right;
                if (result == 0 && leftArray != rightArray) {
                    // Lengths are compared before contents, so {9} sorts before {1, 2}: the
                    // lengths 1 and 2 differ and result becomes -1 without reading any element.
                    // With equal lengths, {1, 2, 3} against {1, 5, 0} gives 0 at index 0 and -1 at
                    // index 1, and the loop returns before index 2.
                    if (leftArray.length == rightArray.length) {
                        for (int i = 0; i < leftArray.length; i++) {
                            if (result != 0) {
                                return;
                            }
                            // The check at the top of the next pass stops at the first non-zero
                            // value, and the last element's result stands when the loop ends.
                            result = Long.compare(leftArray[i], rightArray[i]);
                        }
                        return;
                    }
                    result = leftArray.length >= rightArray.length ? 1 : -1;
                }
            } else if (left instanceof int[]) {
                int[] leftArray = (int[]) left;
                int[] rightArray = (int[]) right;
                if (result == 0 && leftArray != rightArray) {
                    if (leftArray.length == rightArray.length) {
                        for (int i = 0; i < leftArray.length; i++) {
                            if (result != 0) {
                                return;
                            }
                            result = Integer.compare(leftArray[i], rightArray[i]);
                        }
                        return;
                    }
                    result = leftArray.length >= rightArray.length ? 1 : -1;
                }
            } else if (left instanceof short[]) {
                short[] leftArray = (short[]) left;
                short[] rightArray = (short[]) right;
                if (result == 0 && leftArray != rightArray) {
                    if (leftArray.length == rightArray.length) {
                        for (int i = 0; i < leftArray.length; i++) {
                            if (result != 0) {
                                return;
                            }
                            result = Short.compare(leftArray[i], rightArray[i]);
                        }
                        return;
                    }
                    result = leftArray.length >= rightArray.length ? 1 : -1;
                }
            } else if (left instanceof char[]) {
                char[] leftArray = (char[]) left;
                char[] rightArray = (char[]) right;
                if (result == 0 && leftArray != rightArray) {
                    if (leftArray.length == rightArray.length) {
                        for (int i = 0; i < leftArray.length; i++) {
                            if (result != 0) {
                                return;
                            }
                            result = Character.compare(leftArray[i], rightArray[i]);
                        }
                        return;
                    }
                    result = leftArray.length >= rightArray.length ? 1 : -1;
                }
            } else if (left instanceof byte[]) {
                byte[] leftArray = (byte[]) left;
                byte[] rightArray = (byte[]) right;
                if (result == 0 && leftArray != rightArray) {
                    if (leftArray.length == rightArray.length) {
                        for (int i = 0; i < leftArray.length; i++) {
                            if (result != 0) {
                                return;
                            }
                            result = Byte.compare(leftArray[i], rightArray[i]);
                        }
                        return;
                    }
                    result = leftArray.length >= rightArray.length ? 1 : -1;
                }
            } else if (left instanceof double[]) {
                double[] leftArray = (double[]) left;
                double[] rightArray = (double[]) right;
                if (result == 0 && leftArray != rightArray) {
                    if (leftArray.length == rightArray.length) {
                        for (int i = 0; i < leftArray.length; i++) {
                            if (result != 0) {
                                return;
                            }
                            result = Double.compare(leftArray[i], rightArray[i]);
                        }
                        return;
                    }
                    result = leftArray.length >= rightArray.length ? 1 : -1;
                }
            } else if (left instanceof float[]) {
                float[] leftArray = (float[]) left;
                float[] rightArray = (float[]) right;
                if (result == 0 && leftArray != rightArray) {
                    if (leftArray.length == rightArray.length) {
                        for (int i = 0; i < leftArray.length; i++) {
                            if (result != 0) {
                                return;
                            }
                            result = Float.compare(leftArray[i], rightArray[i]);
                        }
                        return;
                    }
                    result = leftArray.length >= rightArray.length ? 1 : -1;
                }
            } else if (left instanceof boolean[]) {
                boolean[] leftArray = (boolean[]) left;
                boolean[] rightArray = (boolean[]) right;
                if (result == 0 && leftArray != rightArray) {
                    if (leftArray.length == rightArray.length) {
                        for (int i = 0; i < leftArray.length; i++) {
                            if (result != 0) {
                                return;
                            }
                            boolean leftValue = leftArray[i];
                            boolean rightValue = rightArray[i];
                            // True sorts after false, so {true} against {false} gives 1 and
                            // {false} against {true} gives -1.
                            if (leftValue != rightValue) {
                                result = leftValue ? 1 : -1;
                            }
                        }
                        return;
                    }
                    result = leftArray.length >= rightArray.length ? 1 : -1;
                }
            } else {
                Object[] leftArray = (Object[]) left;
                Object[] rightArray = (Object[]) right;
                if (result == 0 && leftArray != rightArray) {
                    if (leftArray.length != rightArray.length) {
                        result = leftArray.length >= rightArray.length ? 1 : -1;
                    } else {
                        // Each element pair recurses into the same accumulator, and the loop also
                        // ends once result turns non-zero, so {"a", "b"} against {"a", "c"} ends
                        // with the negative value of "b".compareTo("c") after index 1.
                        for (int i = 0; i < leftArray.length && result == 0; i++) {
                            compareValues(leftArray[i], rightArray[i]);
                        }
                    }
                }
            }
        } else {
            // The value from compareTo is stored unchanged, so for non-array values result can be
            // any int, not only -1, 0 or 1.
            result = ((Comparable<Object>) left).compareTo(right);
        }
    }
}
