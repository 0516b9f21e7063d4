package com.teltarel.physics11.data

/** One row of the navigation drawer. */
data class Category(val title: String)
