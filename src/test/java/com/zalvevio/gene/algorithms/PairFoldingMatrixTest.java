package com.zalvevio.gene.algorithms;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PairFoldingMatrixTest {

    private static Object field(Object cell, String name) throws Exception {
        return cell.getClass().getField(name).get(cell);
    }

    @Test
    void buildsOneCellPerSubsequenceOfTwoOrMoreBases() throws Exception {
        // GATC: cells (0,1) (1,2) (0,2) (2,3) (1,3) (0,3). Cell (0,3) holds the anti-diagonal sums of
        // the pair scores over positions 0..3, index d for x + y = 6 - d. Only G0-C3 (4) and A1-T2 (2)
        // pair, both on x + y = 3, counted both ways: d = 3 holds 4 + 2 + 2 + 4 = 12.
        PairFoldingMatrix matrix = new PairFoldingMatrix("GATC");
        assertEquals(6, matrix.cells.size());
        Object last = matrix.cells.get(5);
        assertEquals(0, field(last, "start"));
        assertEquals(3, field(last, "end"));
        assertArrayEquals(new int[] {0, 0, 0, 12, 0, 0, 0}, (int[]) field(last, "scores"));

        // two bases give the one base cell: C-C, 2 * G-C, G-G
        PairFoldingMatrix pair = new PairFoldingMatrix("GC");
        assertEquals(1, pair.cells.size());
        assertArrayEquals(new int[] {0, 8, 0}, (int[]) field(pair.cells.get(0), "scores"));

        // fewer than two bases hold no pair: no cells
        assertEquals(0, new PairFoldingMatrix("").cells.size());
        assertEquals(0, new PairFoldingMatrix("G").cells.size());
    }

    @Test
    void pairScoreIsTwoForATFourForCGAndZeroOtherwise() {
        PairFoldingMatrix matrix = new PairFoldingMatrix("AT");
        byte a = 0, c = 1, g = 2, t = 3, n = 14;
        assertEquals(2, matrix.pairScore(a, t));
        assertEquals(2, matrix.pairScore(t, a));
        assertEquals(4, matrix.pairScore(c, g));
        assertEquals(4, matrix.pairScore(g, c));
        assertEquals(0, matrix.pairScore(a, a));
        assertEquals(0, matrix.pairScore(a, c));
        assertEquals(0, matrix.pairScore(g, t));
        assertEquals(0, matrix.pairScore(t, n));
    }
}
