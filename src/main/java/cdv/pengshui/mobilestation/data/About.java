package cdv.pengshui.mobilestation.data;

/**
 * Only named by Api and GbApi methods that nothing calls.
 */
public class About {
}
