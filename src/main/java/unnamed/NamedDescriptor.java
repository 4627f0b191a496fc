package unnamed;

/**
 * 这是一个接口文件，表示可以通过获取名称 来标识的描述符
 */
public interface NamedDescriptor extends DescriptorElement {
    /**
     * @return 描述符所表示的元素的名称
     */
    Name getName();
}
