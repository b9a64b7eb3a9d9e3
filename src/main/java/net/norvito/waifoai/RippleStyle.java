/*
 * Three ripple styles, each carrying an int value from 0 to 2.
 */
package net.norvito.waifoai;

public enum RippleStyle{
	SIMPLE(0),DOUBLE(1),RECTANGLE(2);
	int value;

	RippleStyle(int value){
		this.value = value;
	}
}
