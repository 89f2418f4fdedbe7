/*
 * Orders chart entries by their x value or by a single y key, dispatching on the runtime type of
 * the first argument to one of three typed comparisons. For range entries in y mode, each entry's
 * min and max y collapse into one key, and isMax decides which of the two is used; line entries
 * use their one y value. NaN keys never reach Float.compare. An entry with a number ranks above a
 * NaN entry when isMax is true and below it otherwise, so the numbered entry sits at the end a max
 * or min pick reads. Two NaN keys compare equal.
 */
package com.tordania.common.widget.chart.com;

import com.tordania.common.widget.chart.model.BarRangeEntry;
import com.tordania.common.widget.chart.model.LineEntry;
import com.tordania.common.widget.chart.model.ScatterRangeEntry;

import java.util.Comparator;

/**
 * 对list中的图形数据按照x或y值排序
 */
public class MyChartComparator implements Comparator<Object> {
    /**
     * Only comparatorY is tested for, so any other value, comparatorX included, selects x
     * ordering.
     */
    private int comparatorMode;
    //如果要比较取最大值
    private boolean isMax;
    /**
     * 按照y轴值比较
     */
    public static final int comparatorY = 0x0001;
    /**
     * 按照x轴值比较
     */
    public static final int comparatorX = 0x0002;

    /**
     * @param comparatorMode 比较模式：{@link #comparatorY}和{@link #comparatorX}
     * @param isMax          true：如果要比较取最大值^_^
     */
    public MyChartComparator(int comparatorMode, boolean isMax) {
        this.comparatorMode = comparatorMode;
        this.isMax = isMax;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // The second argument is cast to the first one's type without a check, so both must be
        // entries of the same kind. Any other type, or a null first argument, yields 0, meaning
        // equal.
        if (o1 instanceof BarRangeEntry) {
            return compareBar((BarRangeEntry) o1, (BarRangeEntry) o2);
        } else if (o1 instanceof LineEntry) {
            return compareLine((LineEntry) o1, (LineEntry) o2);
        } else if (o1 instanceof ScatterRangeEntry) {
            return compareScatter((ScatterRangeEntry) o1, (ScatterRangeEntry) o2);
        }
        return 0;
    }

    public int compareBar(BarRangeEntry x, BarRangeEntry y) {
        if (comparatorMode == comparatorY) {
            float xMinY = x.getMinY();
            float xMaxY = x.getMaxY();
            float yMinY = y.getMinY();
            float yMaxY = y.getMaxY();

            // Key selection: with both bounds present the key is the larger one when isMax is set
            // and the smaller one otherwise, e.g. min 2 and max 5 give 5 or 2. With only maxY
            // present the key falls back to it. With only minY present neither branch runs and
            // minY stays as the key.
            if (!Float.isNaN(xMaxY) && !Float.isNaN(xMinY)) {
                if (isMax) {
                    xMinY = Math.max(xMaxY, xMinY);
                } else {
                    xMinY = Math.min(xMaxY, xMinY);
                }
            } else if (Float.isNaN(xMinY)) {
                if (!Float.isNaN(xMaxY)) {
                    xMinY = xMaxY;
                } else {
                    xMinY = Float.NaN;
                }
            }
            if (!Float.isNaN(yMinY) && !Float.isNaN(yMaxY)) {
                if (isMax) {
                    yMinY = Math.max(yMinY, yMaxY);
                } else {
                    yMinY = Math.min(yMinY, yMaxY);
                }
            } else if (Float.isNaN(yMinY)) {
                if (!Float.isNaN(yMaxY)) {
                    yMinY = yMaxY;
                } else {
                    yMinY = Float.NaN;
                }
            }
            // In the mixed case, returning 1 when only x has a key and isMax is set ranks the
            // numbered entry higher, so a maximum search never lands on NaN; with isMax false it
            // returns -1, so a minimum search doesn't either. Float.compare also puts -0.0 below
            // 0.0.
            if (!Float.isNaN(xMinY) && !Float.isNaN(yMinY)) {
                return Float.compare(xMinY, yMinY);
            } else {
                if (!Float.isNaN(xMinY)) {
                    return isMax ? 1 : -1;
                } else {
                    if (Float.isNaN(yMinY)) {
                        return 0;
                    } else {
                        return isMax ? -1 : 1;
                    }
                }
            }
        } else {
            // X ordering reads only getX, with the same NaN ranking as y mode.
            float xx = x.getX();
            float yx = y.getX();
            if (!Float.isNaN(xx) && !Float.isNaN(yx)) {
                return Float.compare(xx, yx);
            } else {
                if (!Float.isNaN(xx)) {
                    return isMax ? 1 : -1;
                } else {
                    if (Float.isNaN(yx)) {
                        return 0;
                    } else {
                        return isMax ? -1 : 1;
                    }
                }
            }
        }
    }

    /**
     * Same algorithm as compareBar, applied to scatter range entries; the two are written out
     * separately, so a change to one leaves the other on its old rule.
     */
    public int compareScatter(ScatterRangeEntry x, ScatterRangeEntry y) {
        if (comparatorMode == comparatorY) {
            float xMinY = x.getMinY();
            float xMaxY = x.getMaxY();
            float yMinY = y.getMinY();
            float yMaxY = y.getMaxY();

            if (!Float.isNaN(xMaxY) && !Float.isNaN(xMinY)) {
                if (isMax) {
                    xMinY = Math.max(xMaxY, xMinY);
                } else {
                    xMinY = Math.min(xMaxY, xMinY);
                }
            } else if (Float.isNaN(xMinY)) {
                if (!Float.isNaN(xMaxY)) {
                    xMinY = xMaxY;
                } else {
                    xMinY = Float.NaN;
                }
            }
            if (!Float.isNaN(yMinY) && !Float.isNaN(yMaxY)) {
                if (isMax) {
                    yMinY = Math.max(yMinY, yMaxY);
                } else {
                    yMinY = Math.min(yMinY, yMaxY);
                }
            } else if (Float.isNaN(yMinY)) {
                if (!Float.isNaN(yMaxY)) {
                    yMinY = yMaxY;
                } else {
                    yMinY = Float.NaN;
                }
            }
            if (!Float.isNaN(xMinY) && !Float.isNaN(yMinY)) {
                return Float.compare(xMinY, yMinY);
            } else {
                if (!Float.isNaN(xMinY)) {
                    return isMax ? 1 : -1;
                } else {
                    if (Float.isNaN(yMinY)) {
                        return 0;
                    } else {
                        return isMax ? -1 : 1;
                    }
                }
            }
        } else {
            float xx = x.getX();
            float yx = y.getX();
            if (!Float.isNaN(xx) && !Float.isNaN(yx)) {
                return Float.compare(xx, yx);
            } else {
                if (!Float.isNaN(xx)) {
                    return isMax ? 1 : -1;
                } else {
                    if (Float.isNaN(yx)) {
                        return 0;
                    } else {
                        return isMax ? -1 : 1;
                    }
                }
            }
        }
    }

    /**
     * Line entries carry one y value, so y mode compares getY directly with no min/max collapse.
     * Here isMax only decides how NaN ranks, e.g. y 3 against NaN gives 1 with isMax and -1
     * without.
     */
    public int compareLine(LineEntry x, LineEntry y) {
        if (comparatorMode == comparatorY) {
            float xy = x.getY();
            float yy = y.getY();
            if (!Float.isNaN(xy) && !Float.isNaN(yy)) {
                return Float.compare(xy, yy);
            } else {
                if (!Float.isNaN(xy)) {
                    return isMax ? 1 : -1;
                } else {
                    if (Float.isNaN(yy)) {
                        return 0;
                    } else {
                        return isMax ? -1 : 1;
                    }
                }
            }
        } else {
            float xx = x.getX();
            float yx = y.getX();
            if (!Float.isNaN(xx) && !Float.isNaN(yx)) {
                return Float.compare(xx, yx);
            } else {
                if (!Float.isNaN(xx)) {
                    return isMax ? 1 : -1;
                } else {
                    if (Float.isNaN(yx)) {
                        return 0;
                    } else {
                        return isMax ? -1 : 1;
                    }
                }
            }
        }
    }
}
