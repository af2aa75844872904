package com.melrilix.jomakhoroch;

/**
 * The Income screen for an expense row: only the type differs.
 */
public class Expense extends Income {
    public Expense() {
        type = "expense";
    }
}
