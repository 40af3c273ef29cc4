// Stand-in for the host runtime: a script table.
package com.konylabs.vm;

public class LuaTable {
}
