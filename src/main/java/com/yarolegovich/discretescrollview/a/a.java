package com.yarolegovich.discretescrollview.a;

public interface a {
}
