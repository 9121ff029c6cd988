package cn.rentafen.kuaixiyi;

/**
 * Menu resources use type 0x0b. The only entry, index 0, is main.
 */
public final class R$menu {
    /**
     * 0x7f0b0000 = 2131427328.
     */
    public static final int main = 0x7f0b0000; // resolved from: 2131427328
}
